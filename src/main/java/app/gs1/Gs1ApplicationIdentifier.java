/*
 * Catalogue of application identifiers, each pairing its code string with a kind number and the
 * minimum and maximum data length allowed. The constants are built by three constructors. Two take
 * the code first with one or two lengths. The third takes the kind first with the code alone, and
 * derives the lengths from the kind.
 */
package app.gs1;

public enum Gs1ApplicationIdentifier {
    /**
     * Only the maximum is given here, and the minimum defaults to 1, so SSCC allows 1 to 18
     * characters.
     */
    SSCC("00", 1, 18),
    GTIN("01", 1, 14),
    CONTAINED_GTIN("02", 1, 14),
    BATCH_OR_LOT_NUMBER("10", 4, 20),
    /**
     * Putting the kind first selects the two-argument constructor.
     */
    PRODUCTION_DATE(6, "11"),
    DUE_DATE(6, "12"),
    PACKAGING_DATE(6, "13"),
    BEST_BEFORE_DATE(6, "15"),
    SELL_BY_DATE(6, "16"),
    EXPIRATION_DATE(6, "17"),
    VARIANT_NUMBER("20", 1, 2),
    SERIAL_NUMBER("21", 4, 20),
    ADDITIONAL_ITEM_ID("240", 4, 30),
    CUSTOMER_PART_NUMBER("241", 4, 30),
    MADE_TO_ORDER_VARIATION_NUMBER("242", 2, 6),
    PACKAGING_COMPONENT_NUMBER("243", 4, 20),
    SECONDARY_SERIAL_NUMBER("250", 4, 30),
    REFERENCE_TO_SOURCE_ENTITY("251", 4, 30),
    /**
     * Four arguments set both bounds, here 13 to 17 characters.
     */
    GDTI("253", 4, 13, 17),
    GLN_EXTENSION_COMPONENT("254", 4, 20),
    GCN("255", 2, 13, 25),

    VARIABLE_COUNT("30", 2, 8),
    ITEM_NET_WEIGHT_KG(5, "310"),
    ITEM_LENGTH_METRES(5, "311"),
    ITEM_WIDTH_METRES(5, "312"),
    ITEM_HEIGHT_METRES(5, "313"),
    ITEM_AREA_SQUARE_METRES(5, "314"),
    ITEM_NET_VOLUME_LITRES(5, "315"),
    ITEM_NET_VOLUME_CUBIC_METRES(5, "316"),
    ITEM_NET_WEIGHT_POUNDS(5, "320"),
    ITEM_LENGTH_INCHES(5, "321"),
    ITEM_LENGTH_FEET(5, "322"),
    ITEM_LENGTH_YARDS(5, "323"),
    ITEM_WIDTH_INCHES(5, "324"),
    ITEM_WIDTH_FEET(5, "325"),
    ITEM_WIDTH_YARDS(5, "326"),
    ITEM_HEIGHT_INCHES(5, "327"),
    ITEM_HEIGHT_FEET(5, "328"),
    ITEM_HEIGHT_YARDS(5, "329"),
    ITEM_AREA_SQUARE_INCHES(5, "350"),
    ITEM_AREA_SQUARE_FEET(5, "351"),
    ITEM_AREA_SQUARE_YARDS(5, "352"),
    ITEM_NET_WEIGHT_TROY_OUNCES(5, "356"),
    ITEM_NET_VOLUME_OUNCES(5, "357"),
    ITEM_NET_VOLUME_QUARTS(5, "360"),
    ITEM_NET_VOLUME_GALLONS(5, "361"),
    ITEM_NET_VOLUME_CUBIC_INCHES(5, "364"),
    ITEM_NET_VOLUME_CUBIC_FEET(5, "365"),
    ITEM_NET_VOLUME_CUBIC_YARDS(5, "366"),

    CONTAINER_GROSS_WEIGHT_KG(5, "330"),
    CONTAINER_LENGTH_METRES(5, "331"),
    CONTAINER_WIDTH_METRES(5, "332"),
    CONTAINER_HEIGHT_METRES(5, "333"),
    CONTAINER_AREA_SQUARE_METRES(5, "334"),
    CONTAINER_VOLUME_LITRES(5, "335"),
    CONTAINER_VOLUME_CUBIC_METRES(5, "336"),
    CONTAINER_GROSS_WEIGHT_POUNDS(5, "340"),
    CONTAINER_LENGTH_INCHES(5, "341"),
    CONTAINER_LENGTH_FEET(5, "342"),
    CONTAINER_LENGTH_YARDS(5, "343"),
    CONTAINER_WIDTH_INCHES(5, "344"),
    CONTAINER_WIDTH_FEET(5, "345"),
    CONTAINER_WIDTH_YARDS(5, "346"),
    CONTAINER_HEIGHT_INCHES(5, "347"),
    CONTAINER_HEIGHT_FEET(5, "348"),
    CONTAINER_HEIGHT_YARDS(5, "349"),
    CONTAINER_AREA_SQUARE_INCHES(5, "353"),
    CONTAINER_AREA_SQUARE_FEET(5, "354"),
    CONTAINER_AREA_SQUARE_YARDS(5, "355"),
    CONTAINER_VOLUME_QUARTS(5, "362"),
    CONTAINER_VOLUME_GALLONS(5, "363"),
    CONTAINER_VOLUME_CUBIC_INCHES(5, "367"),
    CONTAINER_VOLUME_CUBIC_FEET(5, "368"),
    CONTAINER_VOLUME_CUBIC_YARDS(5, "369"),

    KILOGRAMS_PER_SQUARE_METRE(5, "337"),

    COUNT_OF_TRADE_ITEMS("37", 2, 8),
    AMOUNT_PAYABLE("390", 5, 15),
    /**
     * Kind 7 built through the two-argument constructor gets -1 for both bounds, unlike kinds 5
     * and 6.
     */
    AMOUNT_PAYABLE_WITH_CURRENCY(7, "391"),
    AMOUNT_PAYABLE_PER_SINGLE_ITEM("392", 5, 15),
    AMOUNT_PAYABLE_PER_SINGLE_ITEM_WITH_CURRENCY(7, "393"),
    /**
     * Kind 5 given through the four-argument constructor keeps its explicit bounds of 4 and 4, not
     * the fixed six of the two-argument form.
     */
    COUPON_DISCOUNT_PERCENTAGE("394", 5, 4, 4),

    CUSTOMER_PURCHASE_ORDER_NUMBER("400", 4, 30),
    CONSIGNMENT_NUMBER("401", 4, 30),
    SHIPMENT_NUMBER("402", 1, 17),
    ROUTING_CODE("403", 4, 30),
    SHIP_TO_LOCATION("410", 1, 13),
    BILL_TO_LOCATION("411", 1, 13),
    PURCHASED_FROM_LOCATION("412", 1, 13),
    SHIP_FOR_LOCATION("413", 1, 13),
    PHYSICAL_LOCATION("414", 1, 13),
    INVOICING_PARTY("415", 1, 13),
    PRODUCTION_OR_SERVICE_LOCATION("416", 1, 13),
    SHIP_TO_POSTAL_CODE("420", 4, 20),
    SHIP_TO_POSTAL_CODE_WITH_COUNTRY(7, "421"),
    COUNTRY_OF_ORIGIN("422", 1, 3),
    COUNTRY_OF_INITIAL_PROCESSING(7, "423"),
    COUNTRY_OF_PROCESSING("424", 1, 3),
    COUNTRY_OF_DISASSEMBLY(7, "425"),
    COUNTRY_OF_FULL_PROCESS_CHAIN("426", 1, 3),
    /**
     * Only the maximum is given, so the bounds are 1 and 3.
     */
    COUNTRY_SUBDIVISION_OF_ORIGIN("427", 4, 3),

    NATO_STOCK_NUMBER("7001", 1, 13),
    MEAT_CUT("7002", 4, 30),
    EXPIRATION_DATE_AND_TIME(7, "7003"),
    ACTIVE_POTENCY("7004", 2, 4),
    CATCH_AREA("7005", 4, 12),
    FIRST_FREEZE_DATE(6, "7006"),
    /**
     * Kind 7 with explicit bounds of 6 to 12, in contrast to the -1 bounds of the two-argument
     * kind 7 entries.
     */
    HARVEST_DATE("7007", 7, 6, 12),
    AQUATIC_SPECIES("7008", 4, 3),
    FISHING_GEAR_TYPE("7009", 4, 10),
    PRODUCTION_METHOD("7010", 4, 2),
    REFURBISHMENT_LOT_ID("7020", 4, 20),
    FUNCTIONAL_STATUS("7021", 4, 20),
    REVISION_STATUS("7021", 4, 20),
    ASSEMBLY_GIAI("7023", 4, 30),
    ROLL_PRODUCT_DIMENSIONS("8001", 1, 14),
    MOBILE_PHONE_IDENTIFIER("8002", 4, 20),
    GRAI("8003", 4, 14, 30),
    GIAI("8004", 4, 30),
    PRICE_PER_UNIT("8005", 1, 6),
    GCTIN("8006", 1, 18),
    IBAN("8007", 4, 34),
    PRODUCTION_DATE_AND_TIME("8008", 7, 8, 12),
    COMPONENT_OR_PART_IDENTIFIER("8010", 4, 30),
    COMPONENT_OR_PART_IDENTIFIER_SERIAL_NUMBER("8011", 2, 12),
    SOFTWARE_VERSION("8012", 4, 20),
    GSRN_PROVIDER("8017", 1, 18),
    GSRN_RECIPIENT("8018", 1, 18),
    SRIN("8019", 2, 10),
    PAYMENT_SLIP_REFERENCE_NUMBER("8020", 4, 25),
    COUPON_CODE_IDENTIFICATION_NORTH_AMERICA("8110", 4, 70),
    COUPON_LOYALTY_POINTS("8111", 1, 4),
    PAPERLESS_COUPON_CODE_IDENTIFICATION_NORTH_AMERICA("8112", 4, 70),
    EXTENDED_PACKAGING_URL("8200", 4, 70),

    MUTUALLY_AGREED_INFORMATION("90", 4, 30);

    /**
     * Numeric category tag; the entries here use 1, 2, 4, 5, 6 and 7.
     */
    public final int kind;

    /**
     * Lower bound on the data length, or -1 when the two-argument constructor had no length for
     * the kind.
     */
    public final int minLength;

    /**
     * Identifier digits kept as a string of two to four characters, so leading zeros such as "00"
     * and "01" survive.
     */
    public final String code;

    /**
     * Upper bound, equal to minLength for fixed-length entries and -1 alongside it when unset.
     */
    public final int maxLength;

    Gs1ApplicationIdentifier(final String code, final int kind, final int max) {
        this.code = code;
        this.kind = kind;
        this.minLength = 1;
        this.maxLength = max;
    }

    Gs1ApplicationIdentifier(final String code, final int kind, final int min, final int max) {
        this.code = code;
        this.kind = kind;
        this.minLength = min;
        this.maxLength = max;
    }

    /**
     * Derives the bounds from the kind alone: 5 or 6 give exactly six characters, and any other
     * kind gives -1 for both.
     */
    Gs1ApplicationIdentifier(final int kind, final String code) {
        this.code = code;
        this.kind = kind;
        if (kind == 5 || kind == 6) {
            this.minLength = 6;
            this.maxLength = 6;
        } else {
            this.minLength = -1;
            this.maxLength = -1;
        }
    }
}
