/*
 * Static helpers for a warehouse app, plus abstract callbacks for subclasses to implement. The
 * helpers cover theme attribute lookup, Room cursor and index reading, serial-number quantity
 * totals and merging through WmsDatabaseHelper, server calls through ApiClient, dialogs and
 * toasts, barcode and date parsing, input focus, and Gson conversion. Server results reach callers
 * through fetchOrShowError, which turns an empty value into an error dialog and a null result.
 * Dialogs and toasts are gated by isContextAlive. Shared static state is limited to reflection
 * lookups, each cached with a Loaded flag so it runs at most once, the transitionAlphaSupported
 * switch, and the per-thread color buffer.
 */
package androidx.activity.result;

import android.app.Activity;
import com.google.gson.Gson;

import B0.n_2;

import app.tasks2.DialogDismissListener;

import com.google.gson.JsonIOException;

import androidx.core.view.ViewCompat;


import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlanix.App;
import com.norlanix.QuantityValidator;
import com.norlanix.AppState;
import com.norlanix.ControlSerialNumbers;
import com.norlanix.R;
import com.norlanix.WareInfo;
import com.norlanix.WmsDatabaseHelper;
import com.norlanix.ListResponse2;
import com.norlanix.WareDocumentInfo;
import com.norlanix.WareLine;
import com.norlanix.ValuesResponse;
import com.norlanix.SerialNumberData;
import com.norlanix.ApiClient;
import com.norlanix.BarcodeSettings;
import com.norlanix.GoodItem;
import com.norlanix.ResponseBase;
import com.norlanix.WeightGroup;
import com.norlanix.LocationCellRequest;
import com.norlanix.LocationResponse;
import com.norlanix.DialogShowListener;
import com.norlanix.Location;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.ParameterizedType;
import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import androidx.core.graphics.ColorUtils;
import androidx.appcompat.widget.TooltipCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import app.navigation.AppUtils;

public abstract class c {
    public static Field cachedField;
    public static boolean cachedFieldLoaded = false;

    /**
     * Stays null when the class lookup failed; themedResourceCacheLoaded then stops
     * flushThemedResourceCache from retrying Class.forName.
     */
    public static Class themedResourceCacheClass;
    public static boolean themedResourceCacheLoaded = false;

    /**
     * Reflective handle to ThemedResourceCache#mUnthemedEntries, made accessible once; null after
     * a failed lookup, so later flushes return early.
     */
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldLoaded = false;

    public static Field secondaryCachedField;
    public static boolean secondaryCachedFieldLoaded = false;

    /**
     * Reflective handle to View#mViewFlags used by setViewFlags; looked up on the first call only,
     * and null if the field was not found.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldLoaded = false;

    /**
     * Static, so the first NoSuchMethodError in either alpha method switches every instance over
     * to plain getAlpha/setAlpha for the rest of the process.
     */
    public static boolean transitionAlphaSupported = true;

    /**
     * Per-thread three-element XYZ buffer of isLightColor.
     */
    public static final ThreadLocal tempArray = new ThreadLocal();

    public abstract void onFailureCode(int code);

    public abstract boolean onCanHandleObjects(androidx.concurrent.futures.AbstractResolvableFuture flags, Object methodName, Object status);

    public abstract void onReset();

    /**
     * A resolved attribute that points at a resource yields that color resource; an inline value
     * yields its raw data. The fallback is used only when the theme does not define the attribute
     * at all.
     */
    public static int resolveAttrIntOrDefault(Context context, int attr, int fallback) {
        TypedValue themeValue = resolveThemeAttribute(context, attr);
        if (themeValue != null) {
            return themeValue.resourceId != 0 ? ContextCompat.getColor(context, themeValue.resourceId) : themeValue.data;
        } else {
            return fallback;
        }
    }

    /**
     * Passing true follows resource references to the final value. A null result lets callers
     * choose between a default (resolveAttrIntOrDefault) and an exception (requireThemeAttribute).
     */
    public static TypedValue resolveThemeAttribute(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(attribute, typedValue, true);
        if (resolved) {
            return typedValue;
        }
        return null;
    }

    /**
     * Unlike resolveAttrIntOrDefault there is no default: a missing attribute throws, with the
     * view's class name in the message.
     */
    public static int getThemeColor(View view, int attribute) {
        Context context = view.getContext();
        TypedValue typedValue = requireThemeAttribute(view.getContext(), attribute, view.getClass().getCanonicalName());
        return typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }

    /**
     * Lookup order is the exact name, then the backticked name, then, on API 25 and below only, a
     * scan for a table-qualified column name. For example, name "id" matches a column "u.id" or
     * "`u.id`". If none match, it throws IllegalArgumentException listing the available columns.
     */
    public static final int getColumnIndexOrThrow(Cursor c, String name) {
        Intrinsics.checkNotNullParameter(c, "c");
        int index = c.getColumnIndex(name);
        if (index < 0) {
            index = c.getColumnIndex("`" + name + '`');
        }
        if (index >= 0) {
            return index;
        }
        // Despite its name, this local holds the platform API level; the qualified-name scan runs
        // only when it is 25 or lower.
        int dotIndex = Build.VERSION.SDK_INT;
        int baseIndex = -1;
        if (dotIndex <= 25 && name.length() != 0) {
            String[] columnNames = c.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            String withDot = "." + name;
            String withBackticks = "." + name + "`";
            int i = 0;
            int length = columnNames.length;
            while (i < length) {
                int currentIndex = i + 1;
                String columnName = columnNames[i];
                // A column must be at least two characters longer than the name to hold both a
                // qualifier and the dot; for name "id", "u.id" (length 4) qualifies.
                if (columnName.length() >= name.length() + 2) {
                    Intrinsics.checkNotNullParameter(withDot, "suffix");
                    if (columnName.endsWith(withDot) || (columnName.charAt(0) == '`' && columnName.endsWith(withBackticks))) {
                        baseIndex = i;
                        break;
                    }
                }
                i = currentIndex;
            }
        }
        if (baseIndex >= 0) {
            return baseIndex;
        }
        // Column names are collected only for the error message; if that fails, "unknown" is used
        // so the exception can still be built.
        String columnsStr;
        try {
            String[] columnNames = c.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            columnsStr = String.join(", ", columnNames);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            columnsStr = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + columnsStr);
    }

    /**
     * Maps primitive Java classes to their wrapper classes and returns every other class
     * unchanged. The cast requires a class-based KClass; any other implementation throws
     * ClassCastException.
     */
    public static final Class toBoxedClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "boolean":
                return Boolean.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "short":
                return Short.class;
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "void":
                return Void.class;
            default:
                return javaClass;
        }
    }

    /**
     * Each entry adds its resultQty, or 1 when resultQty is 0, so a counted-but-unweighed scan
     * still adds one unit. For resultQty values 0 and 2.5 the sum is 3.5. A null iterable gives 0.
     */
    public static Double sumResultQty(Iterable<SerialNumberData> iterable) {
        double sum = 0.0d;
        if (iterable == null) {
            return Double.valueOf(0.0d);
        }
        for (SerialNumberData serialNumberData : iterable) {
            if (serialNumberData.resultQty.doubleValue() == 0.0d) {
                sum += 1.0d;
            } else {
                sum += serialNumberData.resultQty.doubleValue();
            }
        }
        return Double.valueOf(sum);
    }

    /**
     * Applies the same counting rule as sumResultQty, but only to entries whose
     * BarcodeData.good_uid equals goodUid. The outer loop runs once: it returns after the inner
     * loop drains the iterator.
     */
    public static Double sumQtyForUid(String goodUid, ArrayList<SerialNumberData> arrayList) {
        if (arrayList == null) {
            return Double.valueOf(0.0d);
        }
        double sum = 0.0d;
        Iterator<SerialNumberData> it = arrayList.iterator();
        while (true) {
            while (it.hasNext()) {
                SerialNumberData next = it.next();
                if (next.BarcodeData.good_uid.equals(goodUid)) {
                    if (next.resultQty.doubleValue() == 0.0d) {
                        sum += 1.0d;
                    } else {
                        sum += next.resultQty.doubleValue();
                    }
                }
            }
            return Double.valueOf(sum);
        }
    }

    /**
     * Bytes come from the platform default charset. Each digest byte becomes two hex digits, with
     * a leading zero added as needed (0x0A becomes "0A"), giving a 64-character uppercase string.
     * If SHA-256 is unavailable, the result is an empty string.
     */
    public static String sha256Hex(String data) {
        String hexString = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : digest) {
                String Integertohash = Integer.toHexString(b & 0xFF);
                if (Integertohash.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(Integertohash);
            }
            hexString = hexBuilder.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Builds a request from the distinct doc_uid values of wareLines, in first-seen order, or from
     * a single constant UID when wareLines is null. It returns the values as a new list, or an
     * empty list when fetchOrShowError yields null or the value is null.
     */
    public static ArrayList getSerialNumberInfo(String barcode, WareLine[] wareLines, Context context, String additionalFilter) {
        ArrayList result = new ArrayList<>();
        ArrayList<String> docUids = new ArrayList<>();
        if (wareLines != null) {
            for (WareLine wareLine : wareLines) {
                if (!docUids.contains(wareLine.doc_uid)) {
                    docUids.add(wareLine.doc_uid);
                }
            }
        } else {
            docUids.add("00000000-0000-0000-0000-000000000000");
        }
        WareDocumentInfo request = new WareDocumentInfo(barcode, docUids, additionalFilter);
        new ValuesResponse();
        // Passing true as isQuiet goes to ApiClient; a response with a null value is reported by
        // fetchOrShowError as a parsing error dialog on context.
        ValuesResponse response = (ValuesResponse) fetchOrShowError("GetInfoBySerialNumber", request, ValuesResponse.class, true, context);
        return response != null && response.value != null ? new ArrayList<>(Arrays.asList(response.value)) : result;
    }

    /**
     * Same request building as getSerialNumberInfo, but the response is parsed as ListResponse2,
     * and numbers serves as the Context for the call and any error dialog.
     */
    public static ArrayList getSerialNumberInfoForControl(String barcode, WareLine[] wareLines, ControlSerialNumbers numbers, String additionalFilter) {
        ArrayList result = new ArrayList<>();
        ArrayList<String> docUids = new ArrayList<>();
        if (wareLines != null) {
            for (WareLine wareLine : wareLines) {
                if (!docUids.contains(wareLine.doc_uid)) {
                    docUids.add(wareLine.doc_uid);
                }
            }
        } else {
            docUids.add("00000000-0000-0000-0000-000000000000");
        }
        WareDocumentInfo request = new WareDocumentInfo(barcode, docUids, additionalFilter);
        new ListResponse2();
        ListResponse2 response = (ListResponse2) fetchOrShowError("GetInfoBySerialNumber", request, ListResponse2.class, true, numbers);
        return response != null && response.value != null ? new ArrayList<>(Arrays.asList(response.value)) : result;
    }

    /**
     * Produces a backtick-quoted SQL identifier; tableName "items" with triggerType "INSERT" gives
     * `room_table_modification_trigger_items_INSERT`.
     */
    public static String getTriggerName(String tableName, String triggerType) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    /**
     * Reuses the holder's wrapper unless it is absent or does not wrap sqLiteDatabase.
     * A replacement is stored back in refHolder so later calls reuse it.
     */
    public static FrameworkSQLiteDatabase getWrappedDatabase(p0.d_2 refHolder, SQLiteDatabase sqLiteDatabase) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        FrameworkSQLiteDatabase database = refHolder.a;
        if (database == null || !database.isDelegate(sqLiteDatabase)) {
            database = new FrameworkSQLiteDatabase(sqLiteDatabase);
            refHolder.a = database;
        }
        return database;
    }

    /**
     * obj must be a ThemedResourceCache; its mUnthemedEntries LongSparseArray is read by
     * reflection and cleared. The class and field are each looked up once, and any failure is
     * logged and leaves the flush as a no-op.
     */
    public static void flushThemedResourceCache(Object obj) {
        if (!themedResourceCacheLoaded) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            // Set even after a failed lookup, so a missing class is not searched for again on each
            // call.
            themedResourceCacheLoaded = true;
        }
        if (themedResourceCacheClass == null) {
            return;
        }
        if (!unthemedEntriesFieldLoaded) {
            try {
                Field declaredField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e2) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e2);
            }
            unthemedEntriesFieldLoaded = true;
        }
        Field field = unthemedEntriesField;
        if (field == null) {
            return;
        }
        LongSparseArray longSparseArray = null;
        try {
            // Only IllegalAccessException is caught; an obj of another class makes Field.get throw
            // IllegalArgumentException to the caller.
            longSparseArray = (LongSparseArray) field.get(obj);
        } catch (IllegalAccessException e3) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e3);
        }
        if (longSparseArray != null) {
            longSparseArray.clear();
        }
    }

    /**
     * Splits both strings on ";" and returns true as soon as any token of str appears among the
     * tokens of str2; "A;B" against "C;B" is true on "B".
     */
    public static boolean anyTokenInList(String str, String str2) {
        List asList = Arrays.asList(str.split(";"));
        List asList2 = Arrays.asList(str2.split(";"));
        for (String token : (List<String>) asList) {
            if (asList2.contains(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges scanned entries from list into arrayList, adjusts resultQty, then either shows an
     * already-scanned dialog or saves to both serial-number tables. storedSerialNumbers is loaded
     * before the merge so its size can be compared with the merged list. showError and hf are
     * unboxed, so they must not be null.
     */
    public static void mergeSerialNumbers(List<SerialNumberData> list, ArrayList<SerialNumberData> arrayList, Activity activity, Boolean showError, WmsDatabaseHelper dbHelper, Boolean hf) {
        AppState appState = AppState.getInstance();
        ArrayList storedSerialNumbers = new ArrayList();
        WmsDatabaseHelper.loadSerialNumbers(dbHelper, storedSerialNumbers, "serialNumberData");
        boolean alreadyScanned = false;
        boolean countableMatched = false;
        for (SerialNumberData serialNumberData : list) {
            SerialNumberData serialNumberDataItem = serialNumberData;
            boolean isNew;
            Iterator<SerialNumberData> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    isNew = true;
                    break;
                }
                SerialNumberData next = it.next();
                // With an empty serialNumberUID, entries match on serialNumberBarcode alone.
                // Otherwise both serialNumberUID and BarcodeData.good_uid must match; the ||
                // belongs to the else branch of the ternary only.
                if (serialNumberData.serialNumberUID.isEmpty()
                        ? !next.serialNumberBarcode.equals(serialNumberData.serialNumberBarcode)
                        : !next.serialNumberUID.equals(serialNumberData.serialNumberUID)
                        || !next.BarcodeData.good_uid.equals(serialNumberData.BarcodeData.good_uid)) {
                    continue;
                }
                serialNumberDataItem = next;
                isNew = false;
                // A matched type-1 entry whose barcode differs from appState.label counts as
                // already scanned; the dialog at the end then takes precedence over saving.
                if (next.barcodeType == 1 && !next.serialNumberBarcode.equals(appState.label)) {
                    alreadyScanned = true;
                }
                break;
            }
            // Type-1 entries other than the current label are fixed at 1. Types 0 and 3, and type
            // 1 equal to the label, are incremented by one unless hf is true. For example, an
            // existing type-0 entry with resultQty 2 becomes 3.
            if (serialNumberDataItem.barcodeType == 1 && !serialNumberDataItem.serialNumberBarcode.equals(appState.label)) {
                serialNumberDataItem.resultQty = Double.valueOf(1.0d);
            } else {
                int barcodeType = serialNumberDataItem.barcodeType;
                if (barcodeType == 3 || barcodeType == 0
                        || barcodeType == 1 && serialNumberDataItem.serialNumberBarcode.equals(appState.label)) {
                    if (!list.isEmpty() && !hf) {
                        serialNumberDataItem.resultQty = Double.valueOf(serialNumberDataItem.resultQty.doubleValue() + 1.0d);
                    }
                    countableMatched = true;
                    if (!isNew) {
                        // Leaves the outer for loop, not just the if: once an existing countable
                        // entry is updated, the remaining items of list are ignored.
                        break;
                    }
                }
            }
            if (isNew) {
                arrayList.add(serialNumberDataItem);
            }
        }
        // The dialog path saves nothing. The countable path saves the merged arrayList with TRUE.
        // Otherwise list itself is saved, with the flag true when the stored count differs from
        // arrayList's size after the merge.
        if (alreadyScanned && showError) {
            showInfoDialog(activity.getString(R.string.message_barcode_scanned, new Object[0]), activity);
        } else if (countableMatched) {
            WmsDatabaseHelper.saveSerialNumbers(dbHelper, arrayList, "serialNumberData", Boolean.TRUE);
            WmsDatabaseHelper.saveSerialNumbers(dbHelper, arrayList, "serialNumberDataToUpdate", Boolean.TRUE);
        } else {
            boolean z = storedSerialNumbers.size() != arrayList.size();
            WmsDatabaseHelper.saveSerialNumbers(dbHelper, list, "serialNumberData", z);
            WmsDatabaseHelper.saveSerialNumbers(dbHelper, list, "serialNumberDataToUpdate", z);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, whose only button is the R.string.ok negative
     * button; onClickListener runs when it is pressed.
     */
    public static void showMessageDialog(String str, Context context, DialogInterface.OnClickListener onClickListener) {
        // Returns without showing anything when isContextAlive rejects the context.
        if (!isContextAlive(context)) {
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.ok, onClickListener);
        builder.create().show();
    }

    /**
     * Returns null instead of throwing for text that is not a plain integer, such as "12.5" or
     * null, since Integer.parseInt reports null input as NumberFormatException.
     */
    public static Integer parseIntOrNull(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Views not hosted by an AppCompatActivity are left untouched. The mode value 2 is
     * WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN.
     */
    public static void hideKeyboard(View view) {
        AppCompatActivity activity = findActivityFromView(view);
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        // Fall back to hiding the keyboard through the window's soft input mode
        if (inputMethodManager == null || !inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            activity.getWindow().setSoftInputMode(2);
        }
    }

    /**
     * Unlike hideKeyboard, there is no activity lookup, null check or fallback; the input method
     * service must be present.
     */
    public static void hideSoftInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method"))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // True when the relative luminance (Y of CIE XYZ) of the color is above 50%
    public static boolean isLightColor(int color) {
        // Color 0 returns false without any conversion. White gives Y = 100 (light). Mid-gray 128
        // linearizes to about 0.216, giving Y of about 21.6 (not light).
        if (color != 0) {
            // The buffer is reused per thread to avoid allocation. X and Z are filled in as well,
            // but only Y decides the result.
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double redSrgb = red / 255.0;
            double redLinear;
            // 0.04045 is the sRGB cut-over between the linear segment and the 2.4-power segment of
            // the transfer curve; the same step is repeated for each channel.
            if (redSrgb < 0.04045) {
                redLinear = redSrgb / 12.92;
            } else {
                redLinear = Math.pow((redSrgb + 0.055) / 1.055, 2.4);
            }
            double greenSrgb = green / 255.0;
            double greenLinear;
            if (greenSrgb < 0.04045) {
                greenLinear = greenSrgb / 12.92;
            } else {
                greenLinear = Math.pow((greenSrgb + 0.055) / 1.055, 2.4);
            }
            double blueSrgb = blue / 255.0;
            double blueLinear;
            if (blueSrgb < 0.04045) {
                blueLinear = blueSrgb / 12.92;
            } else {
                blueLinear = Math.pow((blueSrgb + 0.055) / 1.055, 2.4);
            }
            outXyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            double luminance = outXyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            outXyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * The overlay's own alpha is scaled by overlayAlpha and rounded before compositing over the
     * background; alpha 255 at 0.5 becomes round(127.5) = 128.
     */
    public static int layerColor(int backgroundColor, float overlayAlpha, int overlayColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor);
    }

    /**
     * The comparison is case-sensitive, so only uppercase "GET" and "HEAD" return false; "get" and
     * every other method return true.
     */
    public static boolean requiresBody(String str) {
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }

    /**
     * The message resource is formatted with objArr. OK runs onConfirmListener, and Cancel gets a
     * DialogDismissListener. Unlike showInfoDialog, isContextAlive is not checked first.
     */
    public static void showConfirmDialog(int message, DialogInterface.OnClickListener onConfirmListener, Context context, Object... objArr) {
        String message_button = context.getString(message, objArr);
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(context, 0);
        String ok_button = context.getString(R.string.ok);
        String cancel_button = context.getString(R.string.cancel);
        b.setMessage(message_button);
        b.setPositiveButton(ok_button, onConfirmListener);
        b.setNegativeButton(cancel_button, new DialogDismissListener(11));
        b.create().show();
    }

    /**
     * Prefers transition alpha and permanently falls back to plain alpha after the first
     * NoSuchMethodError; see transitionAlphaSupported.
     */
    public float getAlphaCompat(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Mirrors getAlphaCompat. The early return keeps plain alpha untouched while transition alpha
     * works.
     */
    public void setAlphaCompat(View view, float previousAlpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(previousAlpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(previousAlpha);
    }

    /**
     * Rewrites View#mViewFlags by reflection: bits 2 and 3 (mask 0xC) of the current value are
     * cleared and flags is ORed in. For example, current 0x1D with flags 0x4 gives 0x11 | 0x4 =
     * 0x15. Bits of flags outside 0xC are ORed in too. Access failures are ignored.
     */
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFieldLoaded) {
            try {
                Field field = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldLoaded = true;
        }
        Field field2 = viewFlagsField;
        if (field2 != null) {
            try {
                int current = field2.getInt(view);
                viewFlagsField.setInt(view, flags | (current & ~0xC));
            } catch (IllegalAccessException e2) {
            }
        }
    }

    /**
     * An empty label returns null without a server call. This calls ApiClient.callServer directly,
     * so unlike fetchOrShowError, a null value shows no parsing dialog and simply gives null.
     */
    public static Location getLocationByBarcode(String label, Context main, Boolean flag) {
        if (!label.isEmpty()) {
            LocationCellRequest request = new LocationCellRequest(label, flag);
            new LocationResponse();
            LocationResponse response = (LocationResponse) ApiClient.callServer("GetLocationDataByBarcode", request, LocationResponse.class, true, main);
            if (response != null && response.value != null) {
                return response.getValue();
            }
        }
        return null;
    }

    /**
     * Rows are read into foreign-key records and returned sorted by their natural order. With one record
     * or none, the records are copied without sorting.
     */
    public static final List readMigrationRecords(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, so the cursor must contain id, seq, from
        // and to.
        int idColumnIndex = cursor.getColumnIndex("id");
        int seqColumnIndex = cursor.getColumnIndex("seq");
        int fromColumnIndex = cursor.getColumnIndex("from");
        int toColumnIndex = cursor.getColumnIndex("to");
        ArrayList migrations = new ArrayList();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idColumnIndex);
            int seq = cursor.getInt(seqColumnIndex);
            String from = cursor.getString(fromColumnIndex);
            Intrinsics.checkNotNullExpressionValue(from, "cursor.getString(fromColumnIndex)");
            String to = cursor.getString(toColumnIndex);
            Intrinsics.checkNotNullExpressionValue(to, "cursor.getString(toColumnIndex)");
            migrations.add(new TableInfo.ForeignKeyWithSequence(id, seq, from, to));
        }
        ArrayList builtMigrations = migrations;
        Intrinsics.checkNotNullParameter(builtMigrations, "<this>");
        List sortedMigrations;
        if (builtMigrations.size() <= 1) {
            sortedMigrations = CollectionsKt.toList(builtMigrations);
        } else {
            // Sorting through Comparable relies on TableInfo.ForeignKeyWithSequence implementing
            // it; the order is id then seq.
            Object[] array = builtMigrations.toArray(new Comparable[0]);
            Comparable[] comparableArr = (Comparable[]) array;
            if (comparableArr.length > 1) {
                Arrays.sort(comparableArr);
            }
            sortedMigrations = ArraysKt.asList(array);
        }
        return sortedMigrations;
    }

    public abstract void onFailure(Throwable throwable);

    public void onAttach() {
    }

    public boolean isSupported() {
        return false;
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean z);

    public abstract void onDataReceived(n_2 data);

    public abstract void onSelectionChanged(r.f fVar, r.f fVar2);

    public abstract void onThreadChanged(r.f fVar, Thread thread);

    public abstract boolean onCanHandle(androidx.concurrent.futures.AbstractResolvableFuture g_2Var, r.c cVar);

    public abstract boolean onCanHandleFields(androidx.concurrent.futures.AbstractResolvableFuture g_2Var, r.f fVar, r.f fVar2);

    public abstract void onDetach();

    /**
     * Compares two values where either may be an ISO date. If one is longer than 10 characters and
     * the other exactly 10, the longer is converted by convertIsoDate to dd.MM.yyyy first. Two
     * long strings, or any other length mix, are compared as they are.
     */
    public static boolean isSameDateOrBarcode(String data, String overlay) {
        if (data.length() > 10 && overlay.length() == 10) {
            return convertIsoDate(data).equals(overlay);
        } else if (data.length() > 10 && overlay.length() > 10) {
            return data.equals(overlay);
        } else if (data.length() == 10 && overlay.length() > 10) {
            return data.equals(convertIsoDate(overlay));
        } else {
            return data.equals(overlay);
        }
    }

    public static final TableInfo.Index readIndexInfo(SupportSQLiteDatabase database, String str, boolean z) {
        Cursor cursor = database.query("PRAGMA index_xinfo(`" + str + "`)");
        TableInfo.Index d_2Var = null;
        try {
            int columnIndex = cursor.getColumnIndex("seqno");
            int columnIndex2 = cursor.getColumnIndex("cid");
            int columnIndex3 = cursor.getColumnIndex("name");
            int columnIndex4 = cursor.getColumnIndex("desc");
            if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1 && columnIndex4 != -1) {
                // TreeMaps keyed by seqno put the column names and their ASC/DESC orders in index
                // order, and keep the two lists aligned.
                TreeMap treeMap = new TreeMap();
                TreeMap treeMap2 = new TreeMap();
                while (cursor.moveToNext()) {
                    // Rows with a negative cid are skipped, so only indexed table columns are
                    // kept.
                    if (cursor.getInt(columnIndex2) >= 0) {
                        int i = cursor.getInt(columnIndex);
                        String columnName = cursor.getString(columnIndex3);
                        boolean desc = cursor.getInt(columnIndex4) > 0;
                        Integer valueOf = Integer.valueOf(i);
                        String str2 = desc ? "DESC" : "ASC";
                        Intrinsics.checkNotNullExpressionValue(columnName, "columnName");
                        treeMap.put(valueOf, columnName);
                        treeMap2.put(valueOf, str2);
                    }
                }
                d_2Var = new TableInfo.Index(str, z, CollectionsKt.toList(treeMap.values()), CollectionsKt.toList(treeMap2.values()));
            }
        } catch (Throwable th) {
            AppUtils.closeFinally(cursor, th);
            throw th;
        }
        AppUtils.closeFinally(cursor, null);
        return d_2Var;
    }

    /**
     * Same as focusFirstEmptyOrButton, with no fallback button and allowZero false.
     */
    public static void focusFirstInput(EditText[] editTexts) {
        focusFirstEmptyOrButton(editTexts, null, false);
    }

    /**
     * length is an exclusive end index, not a count: from 2 and length 5 null out indices 2, 3 and
     * 4.
     */
    public static final void clearArrayRange(Object[] objArr, int from, int length) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        for (int i = from; i < length; i++) {
            objArr[i] = null;
        }
    }

    /**
     * Focus goes to the first shown, enabled field accepted by QuantityValidator(allowZero), or
     * else to the button if it is enabled and visible, or else to the first shown, enabled field.
     * If none qualify, nothing is focused.
     */
    public static void focusFirstEmptyOrButton(final EditText[] editTextList,
                                               final Button confirmationButton,
                                               final boolean allowZero) {
        if (confirmationButton != null) {
            confirmationButton.clearFocus();
        }

        // Focus is cleared everywhere first, so the requestFocus below decides which view ends up
        // focused.
        for (EditText editText : editTextList) {
            editText.clearFocus();
        }

        List<EditText> visibleEnabledQtyEditTexts =
                (List<EditText>) Arrays
                        .stream(editTextList)
                        .filter(editText -> editText.isShown() && editText.isEnabled())
                        .collect(Collectors.toList());

        Optional<EditText> firstAvailableEditText =
                visibleEnabledQtyEditTexts
                        .stream()
                        .filter(new QuantityValidator(allowZero))
                        .findFirst();

        if (firstAvailableEditText.isPresent()) {
            (firstAvailableEditText.get()).requestFocus();
        } else if (confirmationButton != null
                && confirmationButton.isEnabled()
                && confirmationButton.getVisibility() == 0) {

            // A button may not take focus in touch mode, so focusability is enabled just for the
            // request and then restored to its earlier value.
            boolean isFocusable = confirmationButton.isFocusableInTouchMode();
            confirmationButton.setFocusableInTouchMode(true);
            confirmationButton.requestFocus();
            confirmationButton.setFocusableInTouchMode(isFocusable);
        } else if (!visibleEnabledQtyEditTexts.isEmpty()) {
            (visibleEnabledQtyEditTexts.get(0)).requestFocus();
        }
    }

    /**
     * An index within bounds gives that element. A larger index gives the first element, and an
     * empty array gives null. ["a","b"] with index 5 gives "a". A negative index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getStringAtOrFirst(int index, String[] strArr) {
        return strArr.length > index ? strArr[index] : (strArr.length <= 0 ? null : strArr[0]);
    }

    /**
     * Type 18 is TypedValue.TYPE_INT_BOOLEAN; any nonzero data counts as true. Unresolved or
     * non-boolean attributes give fallbackValue.
     */
    public static boolean resolveBooleanAttribute(int attribute, Context context, boolean fallbackValue) {
        TypedValue themeValue = resolveThemeAttribute(context, attribute);
        return themeValue != null && themeValue.type == 18 ? themeValue.data != 0 : fallbackValue;
    }

    /**
     * Throws IllegalArgumentException naming the component and the attribute's resource name when
     * the theme lacks the attribute.
     */
    public static TypedValue requireThemeAttribute(
            Context context, int attributeId, String componentName) {
        TypedValue typedValue = resolveThemeAttribute(context, attributeId);
        if (typedValue != null) {
            return typedValue;
        }
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. You"
                                + " can either set the attribute in your theme or update your theme to inherit from"
                                + " Theme.MaterialComponents (or a descendant).",
                        componentName, context.getResources().getResourceName(attributeId)));
    }

    /**
     * A null response from ApiClient passes through as null without a dialog. A response whose
     * value is null is treated as a parse failure: a dialog naming apiMethod and the response
     * class is shown if context is non-null, and null is returned.
     */
    public static ResponseBase fetchOrShowError(String apiMethod, Object params, Class responseType, boolean isQuiet, Context context) {
        ResponseBase resp = (ResponseBase) ApiClient.callServer(apiMethod, params, responseType, isQuiet, context);
        if (resp != null && resp.getValue() == null) {
            if (context != null) {
                String message =
                        context.getString(
                                R.string.parsing_error,
                                apiMethod,
                                responseType.getSimpleName());
                showInfoDialog(message, context);
            }
            resp = null;
        }
        return resp;
    }

    public static void showMessage(int resId, Context context, Object... args) {
        String message = context.getString(resId, args);
        showInfoDialog(message, context);
    }

    /**
     * Shows a dialog that cannot be cancelled, with a literal "OK" button. The show listener is
     * attached before show() so it runs on this display.
     */
    public static void showInfoDialog(CharSequence message, Context context) {
        if (!isContextAlive(context)) {
            return;
        }
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(context, 0);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogDismissListener(10));
        Dialog dlg = builder.create();
        dlg.setOnShowListener(new DialogShowListener(1, dlg));
        dlg.show();
    }

    /**
     * Stores tagHolder under R.id.tag_holder, replacing any earlier value for that key.
     */
    public static final void setTagHolder(View view, n0.d_2 tagHolder) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.tag_holder, tagHolder);
    }

    /**
     * Uppercases with the default locale, trims, and removes separators; spaces are removed only
     * when keepSpaces is false. With keepSpaces false, " ab-12.c " becomes "AB12C"; with it true,
     * "a b" becomes "A B".
     */
    public static String normalizeBarcode(String str, boolean keepSpaces) {
        String trimmed = str.toUpperCase().trim();
        if (!keepSpaces) {
            trimmed = trimmed.replace(" ", "");
        }
        trimmed = trimmed.replace("_", "");
        trimmed = trimmed.replace(".", "");
        trimmed = trimmed.replace(",", "");
        trimmed = trimmed.replace("\\", "");
        trimmed = trimmed.replace("/", "");
        trimmed = trimmed.replace("-", "");
        trimmed = trimmed.replace("'", "");
        trimmed = trimmed.replace(";", "");
        trimmed = trimmed.replace(":", "");
        trimmed = trimmed.replace("\uFEFF", "");
        trimmed = trimmed.replace("\uFFFE", "");
        return trimmed.replace("\uEFBBBF", "");
    }

    /**
     * Passes radius to setElevation when the background is a MaterialShapeDrawable; any other
     * background is left unchanged.
     */
    public static void setBackgroundRadius(ViewGroup viewGroup, float radius) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(radius);
        }
    }

    /**
     * 8194 is TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL. Weight items, and a null ware, get
     * decimal input; others get integer input. The Boolean flags are unboxed and must not be null.
     */
    public static void setInputTypeForItem(EditText qty, WareLine ware) {
        if (ware == null || ware.is_average_weight.booleanValue() || ware.is_weight.booleanValue()) {
            qty.setInputType(8194);
        } else {
            qty.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Recurses once per leading zero: "00120" becomes "0120", then "120". A string of only zeros
     * becomes "".
     */
    public static String stripLeadingZeros(String str) {
        return !str.equals("") && "0".equals(str.substring(0, 1)) ? stripLeadingZeros(str.substring(1)) : str;
    }

    /**
     * For a 13-character barcode, the first two characters select BarcodeSettings by prefix. The
     * next weightCodeLength characters, optionally zero-stripped, are matched against good_barcode
     * of goods flagged isBarcode whose prefix is empty or equal. Goods are deduplicated by
     * good_uid. If nothing matches, an empty WeightGroup with weight 0 is returned.
     */
    public static WeightGroup parseBarcodeWeight(String data, BarcodeSettings[] arr, GoodItem[] arr2) {
        ArrayList goods = new ArrayList();
        String str = "";
        ArrayList arrayList = new ArrayList();
        WeightGroup weightGroup = new WeightGroup(str, 0.0d, goods);
        if (data.length() == 13) {
            String prefix = data.substring(0, 2);
            int length = arr.length;
            for (int i = 0; i < length; i++) {
                BarcodeSettings barcodeSettings2 = arr[i];
                if (barcodeSettings2.prefix.equals(prefix)) {
                    String substring = data.substring(2, barcodeSettings2.weightCodeLength.intValue() + 2);
                    if (barcodeSettings2.removeZerooCode) {
                        substring = stripLeadingZeros(substring);
                    }
                    for (GoodItem goodItem : arr2) {
                        String barcode = goodItem.good_barcode;
                        if (goodItem.isBarcode) {
                            if (barcode.equals(substring) && (goodItem.prefix.isEmpty() || goodItem.prefix.equals(prefix))) {
                                if (!arrayList.contains(goodItem.good_uid)) {
                                    arrayList.add(goodItem.good_uid);
                                    goods.add(goodItem);
                                }
                            }
                        }
                    }
                    if (!goods.isEmpty()) {
                        // The weight digits run up to index 12, excluding the last character, and
                        // the last numberCommaInWeight digits become decimals. With prefix "22",
                        // code length 5 and 3 decimals, "2200123012345" gives code "123" and
                        // weight "01"+"."+"234" = 1.234.
                        String substring2 = data.substring(barcodeSettings2.weightCodeLength + 2, 12);
                        return new WeightGroup(substring, Double.parseDouble(String.format("%s.%s", substring2.substring(0, substring2.length() - barcodeSettings2.numberCommaInWeight.intValue()), substring2.substring(substring2.length() - barcodeSettings2.numberCommaInWeight.intValue()))), goods);
                    }
                }
            }
        }
        return weightGroup;
    }

    /**
     * Input type 2 is TYPE_CLASS_NUMBER, and 8194 adds the decimal flag. The text is cleared only
     * when the type actually changes, so a decimal typed under the old type does not carry over.
     */
    public static void updateInputType(EditText qty, WareInfo ware) {
        int newInputType = 2;
        if (ware == null || ware.isAverageWeight || ware.isWeight) {
            newInputType = 8194;
        }
        if (newInputType != qty.getInputType()) {
            qty.setInputType(newInputType);
            qty.setText("");
        }
    }

    /**
     * Adds up the elevations of every View ancestor up to the root, and only when the drawable has
     * elevation overlay enabled.
     */
    public static void updateParentOffset(View view, MaterialShapeDrawable g_2Var) {
        if (g_2Var.isElevationOverlayEnabled()) {
            float f = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View view2 = (View) parent;
                f += ViewCompat.getElevation(view2);
            }
            // The drawable is updated only when the summed value actually changes.
            g_2Var.setParentAbsoluteElevation(f);
        }
    }

    public static void updateBackgroundOffset(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateParentOffset(viewGroup, (MaterialShapeDrawable) background);
        }
    }

    /**
     * Replaces every "[I]" with count_caption filled with i, the number of lines, and the summed
     * record_weight and record_capacity; null values count as 0. Text without the marker is
     * returned unchanged.
     */
    public static String formatPlaceholderTotals(String str, WareLine[] arr, int i, Activity activity) {
        if (!str.contains("[I]")) {
            return str;
        }
        double d = 0.0d;
        double d2 = 0.0d;
        for (WareLine wareLine : arr) {
            Double d3 = wareLine.record_weight;
            d += d3 == null ? 0.0d : d3.doubleValue();
            Double d4 = wareLine.record_capacity;
            d2 += d4 == null ? 0.0d : d4.doubleValue();
        }
        // Going through BigDecimal(String) rounds the decimal text rather than its binary value;
        // 1.2345 rounds HALF_UP to 1.235, and a whole total prints as e.g. "2.0".
        return str.replace("[I]", activity.getResources().getString(R.string.count_caption, String.valueOf(i), String.valueOf(arr.length), new BigDecimal(String.valueOf(d)).setScale(3, RoundingMode.HALF_UP).doubleValue() + "", new BigDecimal(String.valueOf(d2)).setScale(3, RoundingMode.HALF_UP).doubleValue() + ""));
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        TooltipCompat.setTooltipText(view, charSequence);
    }

    /**
     * Only key-up events (action 1) are examined. A digit key (codes 7 to 16) records its release
     * time in appState.timeSecond. Enter (66) is accepted only more than 500 ms after the last
     * digit release; Enter 200 ms after a digit returns false. Everything else returns true.
     */
    public static boolean shouldHandleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getAction() == 1) {
            AppState appState = AppState.getInstance();
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == 66) {
                return System.currentTimeMillis() - appState.timeSecond > 500;
            } else if (keyCode >= 7 && keyCode <= 16) {
                appState.timeSecond = System.currentTimeMillis();
            }
        }
        return true;
    }

    /**
     * Only non-weight items are restricted to whole numbers. A fractional quantity such as "2.5"
     * restores the field to value and returns false. Unparsable text reads as 0 through
     * parseDoubleOrZero and is accepted.
     */
    public static boolean validateWeightInput(EditText qty, CharSequence value, WareLine ware) {
        String qtyText = qty.getText().toString();
        if (ware == null || qtyText.isEmpty()) {
            return true;
        }
        boolean integerOnly = !ware.is_average_weight.booleanValue() && !ware.is_weight.booleanValue();
        double maxQty = parseDoubleOrZero(qtyText);
        if (!integerOnly || maxQty == Math.round(maxQty)) {
            return true;
        }
        qty.setText(value);
        return false;
    }

    /**
     * Ten characters are read as yyyy-MM-dd; longer input also reads 'T'HH:mm:ss, and anything
     * after the seconds is ignored by SimpleDateFormat.parse. The output is dd.MM.yyyy, or "" on
     * failure.
     */
    public static String convertIsoDate(String date) {
        int length = date.length();
        String fromPattern = "yyyy-MM-dd";
        if (length > 10) {
            fromPattern = fromPattern + "'T'HH:mm:ss";
        }
        return reformatDate(date, fromPattern, "dd.MM.yyyy");
    }

    public static void showToastFromRes(int messageId, Context context, Object... args) {
        String message = context.getString(messageId, args);
        showToast(context, message);
    }

    /**
     * Locale.US keeps pattern parsing and digits independent of the device locale. Any failure is
     * logged and returns "", so callers comparing dates see a mismatch instead of an exception.
     */
    public static String reformatDate(String date, String fromPattern, String toPattern) {
        try {
            Date d = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            return new SimpleDateFormat(toPattern, Locale.US).format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A finishing or destroyed activity can show no dialog or toast; any other context can.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Shows a long-duration toast, skipped when isContextAlive rejects the context.
     */
    public static void showToast(Context c, String message) {
        if (!isContextAlive(c)) {
            return;
        }
        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
    }

    public static CornerTreatment createAnimationStrategy(int position) {
        // Position 1 gives a cut corner; every other position gives a rounded one.
        if (position != 0) {
            return position != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Gson returns boxed values, and Class.cast on a primitive class rejects them, so primitives
     * are swapped for their wrapper class before the cast. int.class with "5" gives Integer 5.
     */
    public static Object loadTypedValue(Class type, String s) {
        Gson o = App.getGson();
        o.getClass();
        Object value = o.fromJson(s, TypeToken.get(type).getType());
        Class wrapped = type;
        if (type == Integer.TYPE) {
            wrapped = Integer.class;
        } else if (type == Float.TYPE) {
            wrapped = Float.class;
        } else if (type == Byte.TYPE) {
            wrapped = Byte.class;
        } else if (type == Double.TYPE) {
            wrapped = Double.class;
        } else if (type == Long.TYPE) {
            wrapped = Long.class;
        } else if (type == Character.TYPE) {
            wrapped = Character.class;
        } else if (type == Boolean.TYPE) {
            wrapped = Boolean.class;
        } else if (type == Short.TYPE) {
            wrapped = Short.class;
        } else if (type == Void.TYPE) {
            wrapped = Void.class;
        }
        return wrapped.cast(value);
    }

    /**
     * Empty or unparsable text gives 0.0. A comma decimal such as "1,5" is not accepted and also
     * gives 0.0.
     */
    public static double parseDoubleOrZero(String str) {
        Double value = 0.0;
        if (!str.isEmpty()) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException ex) {
            }
        }
        return value;
    }

    /**
     * Builds the parameterized type List<type>, checks it against List's type-variable bounds,
     * canonicalizes it, and lets Gson parse s into it. For example, Foo.class reads a JSON array
     * into a List of Foo.
     */
    public static Object loadListOf(Class type, String s) {
        Type[] typeArguments = new Type[1];
        typeArguments[0] = type;
        TypeVariable[] typeVariables = List.class.getTypeParameters();
        int length = typeVariables.length;
        if (1 != length) {
            throw new IllegalArgumentException(List.class.getName() + " requires " + length + " type arguments, but got " + 1);
        }
        for (int i = 0; i < length; i++) {
            Type argument = typeArguments[i];
            Class<?> argRawType = $Gson$Types.getRawType(argument);
            TypeVariable argVar = typeVariables[i];
            for (Type boundType : argVar.getBounds()) {
                if (!$Gson$Types.getRawType(boundType).isAssignableFrom(argRawType)) {
                    throw new IllegalArgumentException("Type argument " + argument + " does not satisfy bounds for type variable " + argVar + " declared by " + String.valueOf(List.class));
                }
            }
        }
        ParameterizedType listType = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, typeArguments);
        Type type2 = $Gson$Types.canonicalize(listType);
        $Gson$Types.getRawType(type2);
        type2.hashCode();
        Gson gson = App.getGson();
        gson.getClass();
        return gson.fromJson(s, TypeToken.get(type2).getType());
    }

    /**
     * Commas are replaced with dots before Integer.parseInt, so "12" gives 12, while "1,5" becomes
     * "1.5", fails to parse, and gives 0.
     */
    public static int parseIntOrZero(String str) {
        int value = 0;
        if (!str.isEmpty()) {
            try {
                value = Integer.parseInt(str.replace(",", "."));
            } catch (NumberFormatException ex) {
            }
        }
        return value;
    }

    /**
     * Returns element when its key equals key, and null otherwise.
     */
    public static context.Element getEntryIfKeyMatches(context.Element element, context.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            element = null;
        }
        return element;
    }

    /**
     * Reads attrId from the platform Animation_Activity style, returning -1 when the style does
     * not set it; the TypedArray is recycled before returning.
     */
    public static int resolveResourceIdFromAttr(Context context, int attrId) {
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrId});
        int value = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return value;
    }

    /**
     * Unwraps ContextWrapper base contexts until an AppCompatActivity is found. Returns null when the chain
     * reaches a context that is not a wrapper.
     */
    public static AppCompatActivity findComponentActivity(Context context) {
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof AppCompatActivity) {
                    return (AppCompatActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
    }

    public static String toJson(Object obj) {
        Gson o = App.getGson();
        o.getClass();
        String oos = null;
        // A null object is written through the null path rather than by runtime class. IO failures
        // are rethrown as the unchecked JsonIOException.
        if (obj == null) {
            StringWriter stringWriter = new StringWriter();
            try {
                o.toJson(JsonNull.INSTANCE, o.newJsonWriter(stringWriter));
                oos = stringWriter.toString();
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        } else {
            // Serializing by runtime class rather than a declared type includes the fields of
            // subclasses.
            Class<?> cls = obj.getClass();
            StringWriter stringWriter2 = new StringWriter();
            try {
                o.toJson(obj, cls, o.newJsonWriter(stringWriter2));
                oos = stringWriter2.toString();
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
        }
        return oos;
    }

    /**
     * A null view returns null; otherwise the view's context is unwrapped in the same way as in
     * findComponentActivity.
     */
    public static AppCompatActivity findActivityFromView(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof AppCompatActivity) {
                    return (AppCompatActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
    }

}
