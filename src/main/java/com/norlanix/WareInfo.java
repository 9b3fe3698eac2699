/*
 * Describes a ware and turns it into display text. getDesc takes the name template (or the name),
 * bolds its first line, fills bracketed placeholders such as [series] or [barcode] from the fields
 * and from batch properties that carry a template, removes configured batch-property placeholders
 * still left, and tidies spaces and blank lines. The constructors fill overlapping subsets of the
 * fields, most of them chaining into the fourteen-argument one. Equality and hashing use WareUID
 * alone.
 */
package com.norlanix;

import com.google.gson.annotations.SerializedName;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gs1.DateUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareInfo
{
    public String WareUID;
    public String WareName;
    public String wareNameTemplate;
    public String Series;
    public String ShelfLife;

    public Boolean hasShelfLife;
    public Boolean isSeriable;
    public Boolean isWeight;
    public Boolean isAverageWeight;
    public Boolean isSN;
    public Boolean isSNNotFragment;
    public Boolean increasedAttention;

    public int defaultTypeSN;
    public StockDateType type_shelf_life;
    public ArrayList<ScannedProduct> seriesShelfLifeSNArray;
    public List<PropertyValue> batchProperties;
    public BaseUnit batchPropertiesRef;
    public Boolean forbidAddingDarckstore;
    public String measureNameMinStoreUnit;
    public Double measureKoefMinStoreUnit;
    public ArrayList<Double> measureKoefArray;
    public SerialNumberWithNomenclature[] serialNumberData;
    public String record_uid;
    public double Qty;
    public Double MeasureMultiplier;
    public Boolean accountingSerialNumber;
    public String name;

    public String getWareName() {
        return WareName;
    }



    public String type;

    /**
     * A property takes part in the description only when it is non-null and has a non-empty
     * template name to replace.
     */
    private static boolean isTemplateSet(PropertyValue rem)
    {
        return rem != null && ! TextUtils.isEmpty(rem.template);
    }
    /**
     * Builds the text for one batch property and stores it under the property's template. A
     * non-boolean property gives "title value" with the value red and bold, e.g. title "Color" and
     * value "blue" give "Color blue" with bold from index 6 to 10; a boolean property gives just
     * its title when true and an empty string when false.
     */
    private static void fillPropertyLine(Map<String, CharSequence> output, PropertyValue rem)
    {
        final boolean isBoolean = rem.type == PropertyValue.ValueType.BOOLEAN;

        final String rem_test = isBoolean? "" : rem.title;
        final String rem_value = isBoolean? ((boolean) rem.getValue()? rem.title : ""): rem.toString();
        final String separator = isBoolean? "" : " ";

        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(rem_test)
                .append(separator)
                .append(rem_value, new ForegroundColorSpan(Color.RED), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .setSpan(new StyleSpan(Typeface.BOLD), rem_test.length() + separator.length(), rem_test.length() + separator.length() + rem_value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        output.put(rem.template, text);
    }

    public WareInfo()
    {
    }

    /**
     * The flags are unboxed for the four-argument constructor, so a null flag throws
     * NullPointerException.
     */
    public WareInfo (final String uid, final Boolean Series, final Boolean ShelfLifeAble) {
        this(uid, "", Series, ShelfLifeAble);
    }

    /**
     * Series and ShelfLife start as empty strings instead of null.
     */
    public WareInfo (final String uid, final String name, final boolean Series, final boolean ShelfLifeAble) {
        WareUID = uid;
        WareName = name;
        isSeriable = Series;
        hasShelfLife = ShelfLifeAble;
        this.Series = "";
        ShelfLife = "";
    }

    /**
     * Each kind carries its external name in SerializedName.
     */
    public enum WareKind
    {
        @SerializedName("Штучный")       PIECE,
        @SerializedName("Весовой")       WEIGHT,
        @SerializedName("ШтучныйСреднийВес") PIECE_AVERAGE_WEIGHT,
        @SerializedName("Отрезной")     CUTTING,
        @SerializedName("Упаковочный материал")  PACKING_MATERIAL
    }

    /**
     * These are instance fields, so each WareInfo carries its own copy and they are reached
     * through an instance.
     */
    public final int BARCODE_TYPE_COMMON                = 0;
    public final int BARCODE_TYPE_UNIQUE                = 1;
    public final int BARCODE_TYPE_RANGE                 = 2;
    public final int BARCODE_TYPE_FEDERAL_SPECIAL_MARK  = 3;


    public List<MeasureRatio> measureUnitList = new ArrayList<>();

    public WareInfo(final String uid,
             final String name,
             final String nameTemplate,
             final Double measureMultiplier,
             final Boolean seriable,
             final Boolean shelfLifeAble,
             final Boolean isWeight,
             final Boolean isAverageWeight,
             final Boolean isSOF,
             final String bc_text,
             final String type,
             final String Series,
             final String ShelfLife,
             final Boolean increasedAttention)
    {
        WareUID = uid;
        WareName = name;
        wareNameTemplate = nameTemplate;
        this.increasedAttention = increasedAttention;
        MeasureMultiplier = measureMultiplier;
        this.isSeriable = seriable;
        this.hasShelfLife = shelfLifeAble;
        this.isWeight = isWeight;
        this.isAverageWeight = isAverageWeight;
        this.isSOF = isSOF;
        this.barcode = bc_text;
        this.type = type;
        this.Series = Series;
        this.ShelfLife = ShelfLife;
    }
    public WareInfo(String uid, String name)
    {
        // The name also serves as the template, with multiplier 1, all flags false and empty
        // barcode and type.
        this(uid, name, name, 1D, false, false, false, false, false, "", "");
    }
    public String barcode;
    /** Признак СОФ товара. */
    public Boolean isSOF;


    /**
     * Package-level entry to fillPropertyLine, used by getDesc.
     */
    static void putPropertyLine(HashMap<String, CharSequence> result, PropertyValue rem)
    {
        fillPropertyLine(result, rem);
    }
    private void applyPlaceholder(SpannableStringBuilder description, String template, CharSequence value)
    {
        // Only the first occurrence of "[template]" is replaced; the 2 added to the template
        // length covers the two brackets, e.g. "[series]" spans 8 characters.
        final int index = description.toString().indexOf("[" + template + "]");
        if(index >= 0)
        {
            // A null value is inserted as an empty string.
            value = Objects.toString(value, "");
            description.replace(index, index + template.length() + 2, value);
            // Series, shelf life and, for weighted wares, the type are coloured red over exactly
            // the inserted text.
            if(template.equals("series") || template.equals("shelf_life") || (template.equals("type") && Boolean.TRUE.equals(isWeight))) description.setSpan(new ForegroundColorSpan(Color.RED), index, index + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    static void replacePlaceholder(SpannableStringBuilder description, WareInfo ware, String template, CharSequence value)
    {
        ware.applyPlaceholder(description, template, value);
    }

    static void removePlaceholder(SpannableStringBuilder description, String template)
    {
        clearPlaceholder(description, template);
    }

    /**
     * Deletes the first "[template]" with its brackets; an absent placeholder leaves the text
     * unchanged.
     */
    private static void clearPlaceholder(SpannableStringBuilder description, String template)
    {
        final int index = description.toString().indexOf("[" + template + "]");
        if(index >= 0)
            description.replace(index, index + template.length() + 2, "");
    }
    @NonNull
    public CharSequence getDesc()
    {
        // Uses the template when present, trims it, halves each run of two spaces and drops spaces
        // before line breaks; longer space runs are finished by the loop further down.
        String str = (TextUtils.isEmpty(wareNameTemplate)? WareName: wareNameTemplate).trim().replace("  ", " ").replace(" \n", "\n");

        String top = str,
                bot = "";

        // Only the first line break splits the text: the part before it is set bold, and
        // everything after it, further line breaks included, follows unstyled.
        final int ind = str.indexOf("\n");
        if(ind >= 0)
        {
            top = str.substring(0, ind);
            bot = str.substring(ind + 1);
        }

        SpannableStringBuilder description = new SpannableStringBuilder();
        description.append(top, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator newline is appended even when there is no second line; the final trim
        // below removes it.
        description.append("\n");
        description.append(bot);

        final HashMap<String, CharSequence> items = new HashMap<>();

        items.put("barcode", barcode);
        items.put("series", Series);
        // A shelf-life string that DateUtils treats as an empty date is shown as nothing.
        items.put("shelf_life", DateUtils.isEmptyDate(ShelfLife) ? "" : ShelfLife);
        items.put("use", "");
        // use, price and table_comment have no source here, so those placeholders are always
        // blanked out.
        items.put("type", TextUtils.isEmpty(type) ? "" : type.toUpperCase());
        items.put("price", "");
        items.put("table_comment", "");

        // Property lines are added after the fixed keys, so a property whose template equals one
        // of them, e.g. "series", replaces that value.
        if(batchProperties != null)
            batchProperties.stream().filter(rem -> isTemplateSet(rem)).forEach(rem -> putPropertyLine((HashMap)items, rem));

        // HashMap order is unspecified, so placeholders are filled in no fixed order.
        items.forEach((k,v) ->replacePlaceholder(description, this, k, v));

        // Placeholders of batch properties without values are dropped
        List<String> templates = AppState.getInstance().settings.batchPropertyTemplates;
        if(templates != null)
            templates.iterator().forEachRemaining((String template) -> removePlaceholder(description, template));

        int i;

        // Deletes one space of each double space until none remain, e.g. "a   b" becomes "a b"
        // after two passes; blanked placeholders often leave such gaps.
        while(description.length() > 0 && (i = description.toString().indexOf("  ")) >= 0)
            description.delete(i, i + 1);

        // Likewise collapses empty lines left by removed placeholders into single line breaks.
        while(description.length() > 0 && (i = description.toString().indexOf("\n\n")) >= 0)
            description.delete(i, i + 1);

        // Drops one trailing line break, such as the separator added when the text had only one
        // line.
        if(description.toString().charAt(description.length() - 1) == '\n')
            description.delete(description.length() - 1, description.length());

        return description;
    }

    public static CharSequence getDesc(String desc)
    {
        // Formats an arbitrary string by the same rules, using a throwaway ware with no barcode,
        // type or batch properties.
        return new WareInfo("", desc, false, false).getDesc();
    }

    public WareInfo(final String uid,
                    final String name,
                    final String nameTemplate,
                    final Double measureMultiplier,
                    final Boolean seriable,
                    final Boolean shelfLifeAble,
                    final Boolean isWeight,
                    final Boolean isAverageWeight,
                    final Boolean isSOF,
                    final String bc_text,
                    final String type)
    {
        // Delegates with empty Series and ShelfLife and increasedAttention false.
        this(uid, name, nameTemplate, measureMultiplier, seriable, shelfLifeAble, isWeight, isAverageWeight, isSOF, bc_text, type, "", "", false);
    }
    @Override
    public String toString()
    {
        return getDesc().toString();
    }
    /**
     * Two wares are equal when their WareUID values are equal, including both null, whatever their
     * other fields; hashCode uses the same field, so wares behave consistently as map keys and in
     * sets.
     */
    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        WareInfo wareInfo = (WareInfo) obj;
        return Objects.equals(WareUID, wareInfo.WareUID);
    }
    @Override
    public int hashCode()
    {
        return Objects.hash(WareUID);
    }
    public void setSeries(final String Series)
    {
        // A null series is ignored and the previous value kept, while setShelfLife below accepts
        // null.
        if (Series != null)
            this.Series = Series;
    }
    public void setShelfLife(final String value)
    {
        this.ShelfLife = value;
    }
    public void setWareName(String value)
    {
        this.WareName = value;
    }
    public void setWareUID(String value)
    {
        this.WareUID = value;
    }
}
