/*
 * Holds one task line of a warehouse document as public fields and renders it as styled multi-line
 * text. Every getDescription overload ends in the one that takes a Context, a WareInfo and a
 * property list. The other overloads supply a fresh WareInfo from getWare, the line's
 * batchProperties, or both. That method builds bold and red spans in a SpannableStringBuilder and
 * fills [key] placeholders from a map through putDescription and replacePlaceholder. It then
 * clears leftover batch placeholders with removePlaceholder and collapses double spaces and blank
 * lines. The string constants are operation codes compared with the operation field.
 */
package com.norlanix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.gs1.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class WareLine {

    public String good_uid;
    public String good_code;
    public String good_name;
    public String good_name_template;
    public String use;
    public String uidPortionTask;
    /**
     * guid записи в документе
     */
    public String record_uid;
    /**
     * getDescription expects location_from and location_to to be non-null, because it concatenates
     * them and calls isEmpty and equals on them.
     */
    public String location_from;
    public String location_to;
    /**
     * штрихкод адреса откуда
     */
    public String location_from_bc;
    /**
     * штрихкод адреса куда
     */
    public String location_to_bc;
    /**
     * Together with total_line_set, this forms the "(n/total) " prefix of the description, which
     * is shown only when both values are positive.
     */
    public int number_line_set;
    public int total_line_set;
    /**
     * guid набора к которому относится позиция
     */
    public String set_kitGUID;
    /**
     * Compared with REPLACE to pick the action word, and with a receiving-by-container code to add
     * container_to to the description.
     */
    public String operation;
    public String operationNameTSD;
    public boolean cell_receiver_in_container;
    public boolean trade_hall;
    public String container_from;
    public String container_to;
    public String container_Tare;
    public String client;
    public String recommended_pc;
    public String series;
    public String table_comment;
    /**
     * дата окончания срока годности
     */
    public String shelf_life;
    /**
     * The quantity shown in the description. When the units differ, it is divided by
     * measureKoefMinStoreUnit and by measure_koef.
     */
    public Double record_count;
    public Double record_capacity;
    public Double record_weight;
    public Double quantity;
    public String operation_id;
    public String operation_hash;
    public double inOrderQty;
    public BaseUnit bailor;
    /**
     * список единиц измерения
     */
    public List<MeasureRatio> measureUnitList = new ArrayList<>();
    /**
     * Данные об упаковке
     */
    public PackagingRatios packing;
    public String barcode;
    public String measure_name;
    /**
     * Compared with measureKoefMinStoreUnit to decide whether the description shows one quantity
     * or two.
     */
    public Double measure_koef;
    public Double unitRatio;
    public String measureNameMinStoreUnit;
    public Double measureKoefMinStoreUnit;
    public int task_id;
    public Double packQty;
    public String guid_Task_Tare;
    public String doc_uid;
    public String transportUnitsFrom;
    public String transportUnitsFrom_bc;
    public String transportUnitsTo;
    public String transportUnitsTo_bc;
    public Double unitQty;
    public String doc_line_uid;
    public String doc_barcode;
    public String number_doc_as;
    public String group_setting;
    public List<PropertyValue> batchProperties;
    public Boolean has_shelf_life;
    /**
     * позиции не имеют штрихкодов
     */
    public Boolean noBarcode;
    /**
     * товар с весовым баркодом
     */
    public Boolean is_weight;
    /**
     * This flag set when ware calculate weight by weight of thing or tare
     */
    public Boolean is_average_weight;
    public Boolean isSOF;
    /**
     * позиция, требующая особого внимания
     */
    public Boolean increasedAttention;
    public Boolean is_seriable;
    public Boolean has_serial_numbers;
    public Boolean drive_in_rack;
    public ItemKind type;
    public String wareUid;
    public double price;
    public String guid_Tare;
    public int type_shelf_life;
    //срок хранения
    public int storage_period;
    public double qty_refrigerant_Tare;
    public String name_Tare;
    /**
     * When positive, it is appended in parentheses after the ware name.
     */
    public double tareWeight;
    public String container_Tare_bc;
    public double overstockPercent;
    public double underweightPercent;
    public String snValidationPattern;
    public int settings_id;
    public String category;
    public int defaultTypeSN;
    public String qualityGUIDDoc;
    public String qualityNameDoc;

    /**
     * Used as the stream filter in getDescription, so properties that are null or have an empty
     * template never reach putDescription.
     */
    public static boolean hasTemplate(PropertyValue property) {
        return property != null && !TextUtils.isEmpty(property.template);
    }

    /**
     * Кладет в карту подстановок описание свойства по его шаблону
     */
    static void putDescription(Map<String, CharSequence> values, PropertyValue property) {
        // A boolean property shows its title only when its value is true and shows nothing
        // otherwise; any other type shows "title value".
        boolean isBoolean = property.type == PropertyValue.ValueType.BOOLEAN;
        String title = isBoolean ? "" : property.title;
        String value;
        if (isBoolean) {
            value = (Boolean) property.getValue() ? property.title : "";
        } else {
            value = property.toString();
        }
        String separator = isBoolean ? "" : " ";
        SpannableStringBuilder description = new SpannableStringBuilder();
        description.append(title).append(separator)
                .append(value, new ForegroundColorSpan(Color.RED), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold span starts after the title and the separator, so only the value is both red
        // and bold. For example, a title of "Color" gives a start of 6.
        int start = title.length() + separator.length();
        description.setSpan(new StyleSpan(Typeface.BOLD), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The template string is the map key, so getDescription later matches it in the text as
        // "[template]".
        values.put(property.template, description);
    }

    /**
     * Заменяет [key] на значение, серию, срок годности и тип весового товара выделяет красным
     */
    static void replacePlaceholder(SpannableStringBuilder builder, WareInfo ware, String key, CharSequence value) {
        // Only the first occurrence of "[key]" is replaced, and the key.length() + 2 span covers
        // the two brackets.
        int index = builder.toString().indexOf("[" + key + "]");
        if (index >= 0) {
            builder.replace(index, index + key.length() + 2, value);
            // Because && binds tighter than ||, series and shelf_life are always red, while type
            // is red only for weight wares.
            if (key.equals("series") || key.equals("shelf_life") || key.equals("type") && Boolean.TRUE.equals(ware.isWeight)) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Clears only the first "[key]" occurrence and does nothing when the key is absent.
     */
    static void removePlaceholder(SpannableStringBuilder builder, String key) {
        int index = builder.toString().indexOf("[" + key + "]");
        if (index >= 0) {
            builder.replace(index, index + key.length() + 2, "");
        }
    }

    /**
     * Преобразует объект в форматированную строку с полной информацией
     * @param context Контекст приложения
     * @param ware Информация о товаре
     * @param properties Список свойств
     * @return Форматированная строка с информацией о позиции
     */
    public CharSequence getDescription(Context context, WareInfo ware, List<PropertyValue> properties) {
        String line_string = "";

        if (number_line_set > 0 && total_line_set > 0) {
            line_string = String.format(Locale.US, "(%d/%d) ", number_line_set, total_line_set);
        }

        AppState appState = AppState.getInstance();

        // For example, "Milk   1L \n Box" becomes "Milk  1L\nBox". A single replace pass turns
        // three spaces into two, and the cleanup loop at the end removes the rest. The first line
        // then becomes the bold top, and the remainder follows it.
        String full_name = ware.wareNameTemplate.trim()
                .replace("  ", " ")
                .replace(" \n", "\n")
                .replace("\n ", "\n");

        String top;
        int i = full_name.indexOf('\n');
        if (i >= 0) {
            top = full_name.substring(0, i);
            full_name = full_name.substring(i + 1);
        } else {
            top = full_name;
            full_name = "";
        }

        String locFr = location_from;
        if (!(container_from == null || container_from.isEmpty())) {
            locFr = locFr + "(" + container_from + ")";
        }
        // For example, from "A-01", container "K5" and to "B-02" give "A-01(K5) ➡ B-02". An empty
        // from part gives location_to alone, and an empty or equal location_to gives the from part
        // alone.
        String loc = locFr.isEmpty() ? location_to : locFr.equals(location_to) || location_to.isEmpty() ? locFr : locFr + " ➡ " + location_to;
        // Only the REPLACE operation uses word_accounting; any other value, including null, uses
        // word_get.
        String operationName = context.getString(Objects.equals(operation, REPLACE) ? R.string.word_accounting : R.string.word_get);
        String price_title = context.getString(R.string.err_price);
        // The "#.###" pattern keeps up to three decimals and drops trailing zeros, so 2.50 gives
        // "2.5" and 3.0 gives "3".
        String count = new DecimalFormat("#.###").format(record_count);

        // Собираем строку задания
        SpannableStringBuilder completeTitle = new SpannableStringBuilder();
        completeTitle.append(line_string)
                .append(top, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!top.equals(""))
            completeTitle.append("\n");
        completeTitle.append(full_name);
        if (tareWeight > 0) {
            completeTitle.append("(" + tareWeight + ")");
        }

        // For this receiving code only, container_to is put in bold on its own line before the
        // location.
        if (operation != null && operation.equals("ПриемКонтрольПоКонтейнеру")) {
            if (!completeTitle.toString().equals(""))
                completeTitle.append("\n");
            completeTitle.append(container_to,
                    new StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            completeTitle.append("\n");
        }

        completeTitle.append("\n")
                .append(loc, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n");

        // The packing line appears only when packing is switched on in AppState and the line has
        // non-empty packing data.
        if (appState.packingEnabled && packing != null && !packing.isEmpty()) {
            completeTitle.append(context.getString(R.string.word_packing)).append(" ")
                    .append(packing.toString(),
                            new StyleSpan(Typeface.BOLD),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("\n");
        }

        completeTitle.append(operationName);

        // When the units differ, both quantities are shown. For example, record_count 24 with a
        // min-unit coefficient of 1 and measure_koef 12 gives "24 <min unit> - 2 <measure_name>",
        // with the first part bold. The Double.equals check compares values exactly.
        if (measureKoefMinStoreUnit == 0 || measureKoefMinStoreUnit.equals(measure_koef)) {
            completeTitle.append(" ")
                    .append(count,
                            new StyleSpan(Typeface.BOLD),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ").append(measure_name);
        } else {
            String ed_count = new DecimalFormat("#.###").format(record_count / measureKoefMinStoreUnit);
            String doc_count = new DecimalFormat("#.###").format(record_count / measure_koef);

            completeTitle.append(" ")
                    .append(ed_count, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ").append(measureNameMinStoreUnit, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" - ").append(doc_count).append(" ").append(measure_name);
        }

        // Each entry replaces the placeholder "[key]" in the text, and missing values map to empty
        // text so the placeholder disappears.
        final HashMap<String, CharSequence> values = new HashMap<>();
        values.put("barcode", ware.barcode == null ? "" : ware.barcode);
        values.put("series", ware.Series == null ? "" : ware.Series);
        // A non-empty date is passed through c.convertIsoDate, and the raw string is used if that yields empty
        // text. An empty date leaves the placeholder blank.
        if (!DateUtils.isEmptyDate(ware.ShelfLife)) {
            String notParsedDate = androidx.activity.result.c.convertIsoDate(ware.ShelfLife);
            if (notParsedDate.isEmpty())
                notParsedDate = ware.ShelfLife;
            values.put("shelf_life", notParsedDate);
        } else
            values.put("shelf_life", !TextUtils.isEmpty(ware.ShelfLife) && !DateUtils.isEmptyDate(ware.ShelfLife) ? ware.ShelfLife : "");
        values.put("use", use == null ? "" : use);
        values.put("type", TextUtils.isEmpty(ware.type) ? "" : ware.type.toUpperCase());
        // A zero price leaves the placeholder empty instead of showing the price title.
        values.put("price", price == 0 ? "" : price_title + " " + price);
        values.put("table_comment", !TextUtils.isEmpty(table_comment) ? table_comment : "");
        // A property whose template matches one of the keys above overwrites that entry, because
        // put replaces the existing value.
        properties.stream().filter(WareLine::hasTemplate)
                .forEach(e -> putDescription(values, e));
        // Keys are visited in HashMap order.
        values.forEach((k, v) -> replacePlaceholder(completeTitle, ware, k, v));
        // Batch property placeholders that no property filled are removed here, so no bracketed
        // keys are left in the text.
        if (appState.settings.batchPropertyTemplates != null)
            appState.settings.batchPropertyTemplates.forEach(e -> removePlaceholder(completeTitle, e));

        // убираем двойные пробелы и пустые строки
        while (completeTitle.length() > 0) {
            // Each pass deletes one character of the first double space, so "a   b" becomes "a  b"
            // and then "a b". SpannableStringBuilder shifts the spans to follow each deletion.
            int i2 = completeTitle.toString().indexOf("  ");
            if (i2 < 0) break;
            completeTitle.delete(i2, i2 + 1);
        }
        while (completeTitle.length() > 0) {
            // Collapses blank lines the same way, one newline per pass, so at most a single
            // trailing newline can remain for the check below.
            int i2 = completeTitle.toString().indexOf("\n\n");
            if (i2 < 0) break;
            completeTitle.delete(i2, i2 + 1);
        }
        if (completeTitle.toString().charAt(completeTitle.length() - 1) == '\n')
            completeTitle.delete(completeTitle.length() - 1, completeTitle.length());
        return completeTitle;
    }

    /**
     * Получает информацию об исходной локации
     *
     * @return Объект Location
     */
    public Location getLocationFrom() {
        return new Location("", location_from, location_from_bc);
    }

    /**
     * Получает информацию о целевой локации
     *
     * @return Объект Location
     */
    public Location getLocationTo() {
        return new Location("", location_to, location_to_bc);
    }

    /**
     * Получает информацию о товаре
     *
     * @return Объект WareInfo
     */
    public WareInfo getWare() {
        // A new WareInfo is built on each call, so changes made to it do not touch this line's
        // fields, and a null type becomes an empty string.
        WareInfo ware = new WareInfo(good_uid, good_name,
                good_name_template,
                measure_koef,
                is_seriable,
                has_shelf_life,
                is_weight,
                is_average_weight,
                isSOF,
                barcode,
                type == null ? "" : type.toString(),
                series,
                shelf_life,
                increasedAttention);
        return ware;
    }

    /**
     * Преобразует объект в форматированную строку с полной информацией
     * @param context Контекст приложения
     * @param properties Список свойств
     * @return Форматированная строка с информацией о позиции
     */
    public CharSequence getDescription(Context context, List<PropertyValue> properties) {
        return getDescription(context, getWare(), properties);
    }

    /**
     * Преобразует объект в форматированную строку с информацией о товаре
     * @param ware Информация о товаре
     * @param context Контекст приложения
     * @return Форматированная строка с информацией о товаре
     */
    public CharSequence getDescription(WareInfo ware, Context context) {
        // Uses the caller's WareInfo together with the line's own batchProperties.
        return getDescription(context, ware, batchProperties);
    }

    /**
     * Преобразует объект в форматированную строку с полной информацией
     * @param context Контекст приложения
     * @return Форматированная строка с информацией о позиции
     */
    public CharSequence getDescription(Context context) {
        return getDescription(context, getWare(), batchProperties);
    }

    /**
     * Overrides series and shelf life on a fresh WareInfo only, so the line's own series and
     * shelf_life fields stay unchanged.
     */
    public CharSequence getDescription(Context context, String series, String shelfLife, List<PropertyValue> properties) {
        WareInfo ware = getWare();
        ware.setSeries(series);
        ware.setShelfLife(shelfLife);
        return getDescription(context, ware, properties);
    }

    /**
     * Operation codes for the operation field. In this class, only REPLACE is compared directly.
     */
    public static final String REMOVAL = "УдалениеТовара";
    public static final String REPLACE = "ЗаменаТовара";
    public static final String CONTAINER_MOVING = "ПеремещениеПереносногоКонтейнера";
    public static final String INVENTORY = "Инвентаризация";
    public static final String PICKING = "ОтгрузкаОтбор";
    public static final String PICKING_WO_SCAN = "ОтгрузкаОтборБезСканирования";
    public static final String SHIPMENT_CONTROL = "ОтгрузкаКонтроль";
    public static final String DELIVERY = "ОтгрузкаОтправка";
    public static final String UNLOADING = "РазгрузкаАвто";
    public static final String BASIC_CONTROL = "ВизуальныйКонтроль";
    public static final String WEIGHT_CONTROL = "ВесовойКонтроль";
    public static final String SHIPMENT_CONTROL_PACKING = "ОтгрузкаКонтрольУпаковка";
    public static final String CREATE_CARGO_SLOT = "ОтгрузкаУпаковка";
    public static final String RECEIVING_CONTROL = "ПриемКонтроль";
    public static final String PLACEMENT = "ПриемРазмещение";
    public static final String MOVING = "ПеремещениеТовара";
    public static final String PALLETIZING = "ПаллетированиеPBL";
    public static final String PROBLEM_SITUATION = "ОбработкаПроблемныхСитуаций";

}
