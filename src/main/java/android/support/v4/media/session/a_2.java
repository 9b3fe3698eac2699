/*
 * Base class for callbacks and a set of static helpers. The instance methods are do-nothing or
 * pass-through hooks for subclasses to override, and the dialog hooks only dismiss the dialog. The
 * barcode helpers chain together: W splits a scan into codes, L decides whether a code is an
 * element string, v parses such a string into a BatchInfo, and A combines these with product
 * codes, weight codes and server serials into GoodSeries. Works chosen for an operation are stored
 * as JSON in the "works" preferences; r reads them, h clears them and k0 shows whether any are
 * set.
 */
package android.support.v4.media.session;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.widget.ImageButton;

import androidx.activity.result.c;

import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.gs1.ElementStringParser;
import app.gs1.Gs1ApplicationIdentifier;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.norlanix.App;
import com.norlanix.BarcodeSettings;
import com.norlanix.BatchInfo;
import com.norlanix.GoodItem;
import com.norlanix.GoodSeries;
import com.norlanix.ListValueHolder;
import com.norlanix.NotificationReceiver;
import com.norlanix.R;
import com.norlanix.ResourceAssignment;
import com.norlanix.RouteTarget;
import com.norlanix.SerialNumberData;
import com.norlanix.WareLine;
import com.norlanix.WeightGroup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Base of the app's input and dialog callbacks (b0 gets the entered text, P the confirmed dialog,
 * a0 the refused one) and of the emoji text view helpers, with the shared helpers for quantities,
 * barcodes, the works chosen for an operation and the safe-parcel layout of app.userstat.model.
 */
public abstract class a_2 {

    public a_2() {
    }

    public a_2(int kind) {
    }

    public void b0(String text) {
    }

    /**
     * By default, confirming and refusing both just close the dialog. A subclass overrides P or a0
     * to act on the answer.
     */
    public void P(DialogInterface dialog) {
        dialog.dismiss();
    }

    public void a0(DialogInterface dialog) {
        dialog.dismiss();
    }

    public boolean M() {
        return false;
    }

    public void e0(boolean allCaps) {
    }

    public void f0(boolean enabled) {
    }

    /**
     * Default: the transformation method, and the filters in z below, are returned unchanged
     * unless a subclass overrides them.
     */
    public TransformationMethod l0(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public InputFilter[] z(InputFilter[] filters) {
        return filters;
    }

    /**
     * The returned start position must be handed to x0 after all fields are written, so the
     * object's size can be filled in.
     */
    public static int u0(Parcel parcel, int header) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void x0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Each of these writers passes false as the last argument, so a null value is left out of the
     * parcel rather than written as a null field.
     */
    public static void r0(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** The header of a field of the given size; the caller writes the value right after it. */
    public static void w0(Parcel parcel, int id, int size) {
        // The id takes the low 16 bits and the size the high 16 bits: id 2 with size 4 gives
        // 0x00040002.
        parcel.writeInt((size << 16) | id);
    }

    public static void q0(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void t0(Parcel parcel, int id, Parcelable[] value, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }

    public static void s0(Parcel parcel, int id, String[] value) {
        SafeParcelWriter.writeStringArray(parcel, id, value, false);
    }

    public static void n0(Parcel parcel, int id, byte[] value) {
        SafeParcelWriter.writeByteArray(parcel, id, value, false);
    }

    /** The number with the pattern, a point as the decimal separator, e.g. 1.5 with "#.###". */
    public static String p(double value, String pattern) {
        // US symbols keep the decimal point whatever the device locale. With "#.######", 1.1234567
        // gives "1.123457" and 5.0 gives "5".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** The entered number, a comma also read as the point; fallback when it is none. */
    public static Double Y(String text, Double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // " 12,5 " is read as 12.5. "1,234.5" becomes "1.234.5", fails to parse and returns
            // the fallback. "NaN" and "Infinity" do parse, and J rejects them.
            return Double.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** True for a quantity that can't be taken: zero, negative or not a number. */
    public static boolean J(Double value) {
        // Null is tested first, because the later comparisons unbox the value.
        return value == null || value.isNaN() || value.isInfinite() || value <= 0.0;
    }

    /** The codes of one scan: several codes are separated by blanks unless codes may hold spaces. */
    public static List W(String input, boolean containsSpaces) {
        ArrayList<String> codes = new ArrayList<>();
        // Null or blank input gives an empty list in both modes.
        String text = input == null ? "" : input.trim();
        if (containsSpaces) {
            if (!text.isEmpty()) {
                codes.add(text);
            }
            return codes;
        }
        // "A1  B2\tC3" gives A1, B2 and C3. The empty-string check drops the single "" that split
        // returns for empty text.
        for (String code : text.split("\\s+")) {
            if (!code.isEmpty()) {
                codes.add(code);
            }
        }
        return codes;
    }

    private static String stripSymbology(String code) {
        // Removes one of the four three-character symbology prefixes, then one leading group
        // separator or caret, so that parsing starts at the first identifier. For example, "]C1"
        // followed by a separator loses four characters.
        String s = code == null ? "" : code.trim();
        if (s.startsWith("]C1") || s.startsWith("]d2") || s.startsWith("]Q3") || s.startsWith("]e0")) {
            s = s.substring(3);
        }
        if (s.startsWith("\u001d") || s.startsWith("^")) {
            s = s.substring(1);
        }
        return s;
    }

    /** True when the code is a GS1 element string carrying more than a plain product code. */
    public static boolean L(String code) {
        String s = code == null ? "" : code.trim();
        // A symbology prefix or a group separator anywhere in the code is enough to count as an
        // element string.
        if (s.startsWith("]C1") || s.startsWith("]d2") || s.startsWith("]Q3") || s.startsWith("]e0") || s.indexOf('\u001d') >= 0) {
            return true;
        }
        // Otherwise the code must be longer than 16 characters, start with 01 or 02, and continue
        // after 16 digits with 10–17, 20–21 or 3x. "0112345678901231" followed by "10ABC"
        // qualifies, while the 16 digits alone do not.
        return s.length() > 16 && (s.startsWith("01") || s.startsWith("02")) && s.matches("\\d{16}(1[0-7]|2[01]|3\\d).*");
    }

    private static Gs1ApplicationIdentifier identifierAt(String data, int position) {
        // Every identifier is tried and the longest code matching at this position wins, so a
        // short code that is a prefix of a longer one never hides it. Null means no identifier
        // matches here.
        Gs1ApplicationIdentifier found = null;
        for (Gs1ApplicationIdentifier identifier : Gs1ApplicationIdentifier.values()) {
            if (data.startsWith(identifier.code, position) && (found == null || identifier.code.length() > found.code.length())) {
                found = identifier;
            }
        }
        return found;
    }

    /**
     * Reads the series, dates, weight, count and product codes of a GS1 element string into a
     * BatchInfo; a code that is no element string gives an empty one. A malformed one gives its
     * message.
     */
    public static ActionResult v(String code) {
        // A code that L rejects is never parsed and comes back as an empty BatchInfo value, never
        // as a message.
        BatchInfo info = new BatchInfo();
        if (!L(code)) {
            return ActionResult.ofValue(info);
        }
        ElementStringParser parser = new ElementStringParser(stripSymbology(code));
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // The parser's position is the only state that advances: each pass reads one
            // identifier, then its value, then the separator step.
            while (parser.position < parser.data.length()) {
                Gs1ApplicationIdentifier identifier = identifierAt(parser.data, parser.position);
                if (identifier == null) {
                    throw new IllegalArgumentException(App.instance.getString(R.string.barcode_invalid));
                }
                parser.position += identifier.code.length();
                String value;
                // Kind 5 reads one decimal-point digit and then six digits. Digit 3 with "001250"
                // divides 1250 by ten three times, giving "1.25".
                if (identifier.kind == 5) {
                    int decimals = parser.readDigit();
                    double number = Double.parseDouble(parser.readNumericField(6, 6));
                    for (int i = 0; i < decimals; i++) {
                        number /= 10.0;
                    }
                    value = Double.toString(number);
                } else if (identifier.kind == 6) {
                    // Kind 6 is exactly six digits, kept as text.
                    value = parser.readNumericField(6, 6);
                } else {
                    // Other values are read from the identifier's minimum length, at least 1, up
                    // to its maximum, or up to 90 characters when no maximum is set.
                    value = parser.readField(Math.max(identifier.minLength, 1), identifier.maxLength > 0 ? identifier.maxLength : 90);
                }
                parser.skipGroupSeparator();
                // Product codes accumulate in partBarcodes. A repeated series, date, weight or
                // count overwrites the earlier one. Identifiers not listed here are read past and
                // ignored.
                switch (identifier) {
                    case GTIN:
                    case CONTAINED_GTIN:
                        info.partBarcodes.add(value);
                        break;
                    case BATCH_OR_LOT_NUMBER:
                        info.series = value;
                        break;
                    case EXPIRATION_DATE:
                    case BEST_BEFORE_DATE:
                        // Dates are stored as text in the yyyy-MM-dd'T'HH:mm:ss form used
                        // throughout BatchInfo.
                        info.shelfLife = ElementStringParser.parseExpiryDate(value).format(iso);
                        break;
                    case PRODUCTION_DATE:
                        info.prodactionDate = ElementStringParser.parseExpiryDate(value).format(iso);
                        break;
                    case ITEM_NET_WEIGHT_KG:
                        info.netWeight = Double.parseDouble(value);
                        break;
                    case VARIABLE_COUNT:
                        info.qty = Double.parseDouble(value);
                        break;
                    default:
                        break;
                }
            }
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // NumberFormatException is an IllegalArgumentException, so a bad number from
            // parseDouble also becomes a message result here instead of escaping.
            return ActionResult.ofMessage(e.getMessage());
        }
        return ActionResult.ofValue(info);
    }

    /**
     * The batch data of a scanned code: a GS1 element string is read as such; a weight code of the
     * barcode settings gives its weight.
     */
    public static BatchInfo u(String code, BarcodeSettings[] settings, int parseType) {
        // The element parse runs when the settings demand it or when the code looks like an
        // element string. If it yields no value, the code falls through to an empty BatchInfo.
        if (parseType == GoodItem.BARCODE_PARSE_ELEMENTS || L(code)) {
            ActionResult result = v(code);
            if (result.value.isPresent()) {
                return (BatchInfo) result.getValue();
            }
        }
        BatchInfo info = new BatchInfo();
        // A weight is read only for the weight parse type with settings present. No goods are
        // passed, so only the group's weight is used.
        if (parseType == GoodItem.BARCODE_PARSE_WEIGHT && settings != null) {
            WeightGroup group = c.parseBarcodeWeight(code, settings, new GoodItem[0]);
            info.netWeight = group.weight;
        }
        return info;
    }

    /**
     * The goods a scan stands for, one GoodSeries per good: by the product codes of the scan, then
     * by weight codes, then (with searchSerials) as serial numbers known to the server, which are
     * added to serials. With keepEntered the series and shelf life of the code are left out.
     */
    public static ArrayList A(String barcode, WareLine[] lines, GoodItem[] goods, BarcodeSettings[] settings, ArrayList serials,
                              Context context, String goodUid, boolean searchSerials, boolean keepEntered, boolean containsSpaces) {
        ArrayList<GoodSeries> result = new ArrayList<>();
        GoodItem[] items = goods == null ? new GoodItem[0] : goods;
        // Each code of the scan is matched on its own, and all of them add to the same result
        // list.
        for (Object entry : W(barcode, containsSpaces)) {
            String code = (String) entry;
            ActionResult parsed = v(code);
            BatchInfo batch = parsed.value.isPresent() ? (BatchInfo) parsed.getValue() : new BatchInfo();
            // A code that has no product codes inside, including one that failed to parse, is
            // itself the lookup key.
            List<String> keys = batch.partBarcodes.isEmpty() ? Arrays.asList(code) : batch.partBarcodes;
            String series = keepEntered ? "" : batch.series;
            String shelfLife = keepEntered || DateUtils.isEmptyDate(batch.shelfLife) ? "" : batch.shelfLife;
            // A weight from the code wins over a count: a net weight of 0.75 gives qty 0.75 even
            // when a count is also present.
            double qty = batch.netWeight > 0 ? batch.netWeight : batch.qty;
            boolean found = false;
            // Both sides are normalized in the same containsSpaces mode before comparing. Every
            // matching good is added, so one key can yield several goods.
            for (String key : keys) {
                String normalized = c.normalizeBarcode(key, containsSpaces);
                for (GoodItem item : items) {
                    if (item.good_barcode != null && c.normalizeBarcode(item.good_barcode, containsSpaces).equals(normalized)) {
                        GoodSeries.addValue(result, item, key, series, shelfLife, "", null, qty, true, false, item.asgmt);
                        found = true;
                    }
                }
            }
            // Weight codes are tried only when no product code matched, and serials only when
            // neither step found anything.
            if (!found && settings != null) {
                WeightGroup group = c.parseBarcodeWeight(code, settings, items);
                for (GoodItem item : group.goods) {
                    GoodSeries.addValue(result, item, code, series, shelfLife, "", null, group.weight, false, true, item.asgmt);
                    found = true;
                }
            }
            if (!found && searchSerials) {
                for (Object info : c.getSerialNumberInfo(code, lines, context, "")) {
                    SerialNumberData serial = (SerialNumberData) info;
                    // Serials without good data are skipped. When goodUid is set, only serials of
                    // that good are kept.
                    if (serial.BarcodeData == null || (!TextUtils.isEmpty(goodUid) && !goodUid.equals(serial.BarcodeData.good_uid))) {
                        continue;
                    }
                    // A serial with no availableQty counts as one unit.
                    GoodSeries.addValue(result, serial.BarcodeData, code, series, shelfLife, serial.serialNumberBarcode, serial,
                            serial.availableQty == null ? 1.0 : serial.availableQty, false, false, serial.BarcodeData.asgmt);
                    // serials receives each serial only once across all codes of the scan, with
                    // equality decided by SerialNumberData.
                    if (serials != null && !serials.contains(serial)) {
                        serials.add(serial);
                    }
                }
            }
        }
        return result;
    }

    /** True while the serials of the good, with those read from the barcode, stay within qty. */
    public static boolean d(double qty, int fromBarcode, ArrayList serials, String goodUid) {
        // qty 5 with 2 read from the barcode and 3 already counted for the good gives 5, which is
        // still within. One more unit would exceed it.
        double counted = fromBarcode;
        if (serials != null) {
            counted += c.sumQtyForUid(goodUid, serials);
        }
        return counted <= qty;
    }

    /** The works chosen on the works screen for these work settings (all of them without settings). */
    public static ArrayList r(Context context, ArrayList settings) {
        ArrayList<ResourceAssignment> works = new ArrayList<>();
        // No stored string means no works have been chosen.
        String json = context.getSharedPreferences("works", 0).getString("workData", "");
        if (TextUtils.isEmpty(json)) {
            return works;
        }
        ListValueHolder holder = (ListValueHolder) c.loadTypedValue(ListValueHolder.class, json);
        // A null holder or a null list is treated the same as no works.
        if (holder == null || holder.getValue() == null) {
            return works;
        }
        for (ResourceAssignment work : holder.getValue()) {
            // A null or empty settings list accepts every work. Otherwise a work is kept when any
            // target's type equals its workType.
            boolean wanted = settings == null || settings.isEmpty();
            if (!wanted) {
                for (Object setting : settings) {
                    RouteTarget target = (RouteTarget) setting;
                    if (target.type != null && target.type.equals(work.workType)) {
                        wanted = true;
                        break;
                    }
                }
            }
            if (wanted) {
                works.add(work);
            }
        }
        return works;
    }

    /** After an operation the chosen works are forgotten, unless the user asked to keep them. */
    public static void h(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("works", 0);
        // rememberChoosing defaults to false, so the choice is cleared unless it was explicitly
        // set. apply writes in the background.
        if (!preferences.getBoolean("rememberChoosing", false)) {
            preferences.edit().remove("workData").apply();
        }
    }

    /** The works button is tinted in the accent colour while works are chosen for these settings. */
    public static void k0(ImageButton button, ArrayList settings) {
        // The stored works are read on each call, so the tint reflects the moment of the call and
        // must be refreshed after the choice changes.
        boolean chosen = !r(button.getContext(), settings).isEmpty();
        if (chosen) {
            button.setColorFilter(c.getThemeColor(button, android.R.attr.colorAccent));
        } else {
            button.clearColorFilter();
        }
    }

    /** True when every line with a tare already has its container. */
    public static boolean a(WareLine[] lines) {
        // Only a line with a tare but no container barcode fails. An empty array returns true.
        for (WareLine line : lines) {
            if (!TextUtils.isEmpty(line.guid_Tare) && TextUtils.isEmpty(line.container_Tare_bc)) {
                return false;
            }
        }
        return true;
    }

    public static ArrayList b(WareLine[] lines) {
        // Returns a new, modifiable list, so adding or removing entries leaves the array
        // untouched. Null gives an empty list.
        return lines == null ? new ArrayList() : new ArrayList(Arrays.asList(lines));
    }

    /** How many entries the list holds; none for no list. */
    public static int y(Context context, List items) {
        return items == null ? 0 : items.size();
    }

    /** The language of the app chosen in the settings. */
    public static String B(Context context) {
        // "sys" is returned when no language was saved. C below uses the same default.
        return context.getSharedPreferences("LANG", 0).getString("saved_lang", "sys");
    }

    /** The language of the server's messages chosen in the settings. */
    public static String C(Context context) {
        return context.getSharedPreferences("LANG", 0).getString("saved_msg_lang", "sys");
    }

    /** Starts the periodic check for the user's notifications. */
    public static void I(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The fixed request code with FLAG_UPDATE_CURRENT gives the same pending intent each time,
        // so calling this again replaces the alarm rather than adding a second one.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first check comes one minute after the call and then roughly every minute.
        // ELAPSED_REALTIME does not wake the device, so checks wait while it sleeps.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60000L, 60000L, intent);
    }
}
