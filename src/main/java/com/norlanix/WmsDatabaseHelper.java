/*
 * Manages the SQLite file "wmstsd.db", which stores serial-number records and their number ranges.
 * Both loadSerialNumbers and saveSerialNumbers take the record table's name as str, while ranges
 * always live in tableRanges. Both methods find a record's ranges by serialNumberUID, or by
 * serialNumberBarcode when the UID is empty. Saving inserts new keys, updates existing ones and
 * writes ranges only for keys that have none yet. Loading rebuilds each record with its ranges
 * attached. createTables and clearTables apply the same schema, or empty the tables, on the
 * helper's own writable database.
 */
package com.norlanix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.WareKeyBase;

import java.util.ArrayList;
import java.util.List;

public final class WmsDatabaseHelper extends SQLiteOpenHelper {
    public static final int defaultValue = 0;

    public WmsDatabaseHelper(Context context) {
        // At version 62, opening a file with an older version makes SQLiteOpenHelper call
        // onUpgrade, which drops three tables and loses their rows.
        super(context, "wmstsd.db", null, 62);
    }

    /**
     * Appends one SerialNumberWithNomenclature for each row of table str to arrayList, without
     * clearing the list first. str is joined into the SQL text rather than bound, so it must name
     * a table with the serialNumberData column layout.
     */
    public static void loadSerialNumbers(WmsDatabaseHelper wmsDatabaseHelper, ArrayList<? super SerialNumberWithNomenclature> arrayList, String str) {
        SQLiteDatabase readableDatabase = wmsDatabaseHelper.getReadableDatabase();
        SQLiteDatabase sQLiteDatabase = readableDatabase;
        Cursor rawQuery = sQLiteDatabase.rawQuery("select * from ".concat(str), null);
        // moveToFirst returns false for an empty table, so the loop is skipped and nothing is
        // added.
        if (rawQuery.moveToFirst()) {
            do {
                rawQuery.getInt(rawQuery.getColumnIndex("id"));
                SerialNumberWithNomenclature serialNumberWithNomenclature = new SerialNumberWithNomenclature();
                serialNumberWithNomenclature.serialNumberUID = rawQuery.getString(rawQuery.getColumnIndex("serialNumberUID"));
                serialNumberWithNomenclature.serialNumberBarcode = rawQuery.getString(rawQuery.getColumnIndex("serialNumberBarcode"));
                serialNumberWithNomenclature.serialNumberPackBarcode = rawQuery.getString(rawQuery.getColumnIndex("serialNumberPackBarcode"));
                serialNumberWithNomenclature.barcodeType = rawQuery.getInt(rawQuery.getColumnIndex("barcodeType"));
                serialNumberWithNomenclature.availableQty = rawQuery.getDouble(rawQuery.getColumnIndex("availableQty"));
                serialNumberWithNomenclature.availableQtyByDoc = rawQuery.getDouble(rawQuery.getColumnIndex("availableQtyByDoc"));
                serialNumberWithNomenclature.resultQty = rawQuery.getDouble(rawQuery.getColumnIndex("resultQty"));
                serialNumberWithNomenclature.BarcodeData = new GoodItem(rawQuery.getString(rawQuery.getColumnIndex("goodName")), rawQuery.getString(rawQuery.getColumnIndex("goodBarcode")), rawQuery.getString(rawQuery.getColumnIndex("goodUid")), rawQuery.getDouble(rawQuery.getColumnIndex("measureKoef")), rawQuery.getString(rawQuery.getColumnIndex("measureName")), rawQuery.getString(rawQuery.getColumnIndex("asgmt")), Boolean.TRUE, 0);
                boolean z = false;
                // SQLite has no boolean type, so isPackaged is stored as an integer and any
                // nonzero value reads as true.
                if (rawQuery.getInt(rawQuery.getColumnIndex("isPackaged")) != 0) {
                    z = true;
                }
                serialNumberWithNomenclature.isPackaged = z;
                serialNumberWithNomenclature.serialNumberBarcode = rawQuery.getString(rawQuery.getColumnIndex("serialNumberBarcode"));
                // The column holds the text written by toJson in saveSerialNumbers, which is
                // rebuilt here into a BatchInfo.
                serialNumberWithNomenclature.additionalBarcodeData = (BatchInfo) androidx.activity.result.c.loadTypedValue(BatchInfo.class, rawQuery.getString(rawQuery.getColumnIndex("additionalBarcodeData")));
                serialNumberWithNomenclature.numberCargoPlace = rawQuery.getInt(rawQuery.getColumnIndex("numberCargoPlace"));
                SQLiteDatabase sQLiteDatabase2 = readableDatabase;
                // Ranges always come from tableRanges whatever str is. They are matched by UID, or
                // by barcode when the UID is empty, which is the same key rule saveSerialNumbers
                // uses when writing them.
                Cursor rawQuery2 = (serialNumberWithNomenclature.serialNumberUID.isEmpty() ? sQLiteDatabase2.rawQuery("SELECT * FROM tableRanges WHERE serialNumberBarcode = ?", new String[]{String.valueOf(serialNumberWithNomenclature.serialNumberBarcode)}) : sQLiteDatabase2.rawQuery("SELECT * FROM tableRanges WHERE serialNumberUID = ?", new String[]{serialNumberWithNomenclature.serialNumberUID}));
                // The array is sized from the match count and filled by cursor position, so row 0
                // goes to index 0. With no matches, ranges is an empty array rather than null.
                SerialRange[] serialRangeArr = new SerialRange[rawQuery2.getCount()];
                if (rawQuery2.moveToFirst()) {
                    do {
                        int position = rawQuery2.getPosition();
                        SerialRange serialRange = new SerialRange();
                        serialRange.additionalCode = rawQuery2.getString(rawQuery2.getColumnIndex("additionalCode"));
                        // The bounds are stored as text and parsed back to long; a null or
                        // non-numeric value throws NumberFormatException.
                        serialRange.fromNumberSeries = Long.parseLong(rawQuery2.getString(rawQuery2.getColumnIndex("fromNumberSeries")));
                        serialRange.toNumberSeries = Long.parseLong(rawQuery2.getString(rawQuery2.getColumnIndex("toNumberSeries")));
                        serialRangeArr[position] = serialRange;
                    } while (rawQuery2.moveToNext());
                }
                // Each ranges cursor is closed before the next outer row, so at most one is open
                // alongside the outer cursor.
                rawQuery2.close();
                serialNumberWithNomenclature.ranges = serialRangeArr;
                arrayList.add(serialNumberWithNomenclature);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
    }

    /**
     * Writes each element of list into table str. An element is inserted when no row has its key
     * and updates the matching rows when one does. When bool is true, str is emptied first, so
     * every element is inserted. tableRanges is never cleared here.
     */
    public static void saveSerialNumbers(WmsDatabaseHelper wmsDatabaseHelper, List<? extends SerialNumberData> list, String str, Boolean bool) {
        SQLiteDatabase writableDatabase = wmsDatabaseHelper.getWritableDatabase();
        if (bool.booleanValue()) {
            // Only str is emptied, so ranges saved earlier for the same keys stay in tableRanges
            // and are not rewritten below.
            writableDatabase.execSQL("DELETE FROM ".concat(str));
        }
        for (int i = 0; i < list.size(); i++) {
            // The key is serialNumberUID when it is non-empty, otherwise serialNumberBarcode.
            // String.valueOf turns a null barcode into the text "null" before binding.
            Cursor rawQuery = (list.get(i).serialNumberUID.isEmpty() ? writableDatabase.rawQuery(WareKeyBase.concatParts("SELECT * FROM ", str, " WHERE serialNumberBarcode = ?").toString(), new String[]{String.valueOf(list.get(i).serialNumberBarcode)}) : writableDatabase.rawQuery(WareKeyBase.concatParts("SELECT * FROM ", str, " WHERE serialNumberUID = ?").toString(), new String[]{list.get(i).serialNumberUID}));
            ContentValues contentValues = new ContentValues();
            contentValues.put("serialNumberUID", list.get(i).serialNumberUID);
            contentValues.put("serialNumberBarcode", list.get(i).serialNumberBarcode);
            contentValues.put("serialNumberPackBarcode", list.get(i).serialNumberPackBarcode);
            contentValues.put("barcodeType", Integer.valueOf(list.get(i).barcodeType));
            contentValues.put("availableQty", list.get(i).availableQty);
            contentValues.put("availableQtyByDoc", list.get(i).availableQtyByDoc);
            contentValues.put("resultQty", list.get(i).resultQty);
            // The Boolean overload of put is stored by SQLite as 1 or 0, which matches the nonzero
            // check in loadSerialNumbers.
            contentValues.put("isPackaged", list.get(i).isPackaged);
            contentValues.put("goodName", list.get(i).BarcodeData.good_name);
            contentValues.put("goodBarcode", list.get(i).BarcodeData.good_barcode);
            contentValues.put("goodUid", list.get(i).BarcodeData.good_uid);
            contentValues.put("measureKoef", list.get(i).BarcodeData.measure_koef);
            contentValues.put("measureName", list.get(i).BarcodeData.measure_name);
            contentValues.put("asgmt", list.get(i).BarcodeData.asgmt);
            // Serialized to text with toJson; loadSerialNumbers reverses this with loadTypedValue.
            contentValues.put("additionalBarcodeData", androidx.activity.result.c.toJson(list.get(i).additionalBarcodeData));
            contentValues.put("numberCargoPlace", Integer.valueOf(list.get(i).numberCargoPlace));
            Cursor rawQuery2 = (list.get(i).serialNumberUID.isEmpty() ? writableDatabase.rawQuery("SELECT * FROM tableRanges WHERE serialNumberBarcode = ?", new String[]{String.valueOf(list.get(i).serialNumberBarcode)}) : writableDatabase.rawQuery("SELECT * FROM tableRanges WHERE serialNumberUID = ?", new String[]{list.get(i).serialNumberUID}));
            // An empty lookup means the key is new, so the row is inserted. Otherwise every row
            // matching the key gets the same values.
            if (rawQuery.getCount() == 0) {
                writableDatabase.insert(str, null, contentValues);
            } else {
                if (list.get(i).serialNumberUID.isEmpty()) {
                    writableDatabase.update(str, contentValues, "serialNumberBarcode = ?", new String[]{String.valueOf(list.get(i).serialNumberBarcode)});
                } else {
                    writableDatabase.update(str, contentValues, "serialNumberUID = ?", new String[]{list.get(i).serialNumberUID});
                }
            }
            // The range count was taken before this element's insert, and ranges are written only
            // when tableRanges has none for the key. Example: an element with 2 ranges saved twice
            // inserts 2 rows the first time and none the second, even if its ranges changed.
            if (rawQuery2.getCount() == 0) {
                for (int i2 = 0; i2 < list.get(i).ranges.length; i2++) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("serialNumberUID", list.get(i).serialNumberUID);
                    contentValues2.put("serialNumberBarcode", list.get(i).serialNumberBarcode);
                    contentValues2.put("additionalCode", list.get(i).ranges[i2].additionalCode);
                    contentValues2.put("fromNumberSeries", Long.valueOf(list.get(i).ranges[i2].fromNumberSeries));
                    contentValues2.put("toNumberSeries", Long.valueOf(list.get(i).ranges[i2].toNumberSeries));
                    writableDatabase.insert("tableRanges", null, contentValues2);
                }
            }
            rawQuery2.close();
            rawQuery.close();
        }
    }

    /**
     * Empties serialNumberDataToUpdate, serialNumberData and tableRanges, but leaves
     * snDataForControl and the schema unchanged.
     */
    public static void clearTables(WmsDatabaseHelper wmsDatabaseHelper) {
        SQLiteDatabase writableDatabase = wmsDatabaseHelper.getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM serialNumberDataToUpdate");
        writableDatabase.execSQL("DELETE FROM serialNumberData");
        writableDatabase.execSQL("DELETE FROM tableRanges");
    }

    /**
     * Issues the same four statements as onCreate. IF NOT EXISTS leaves existing tables and their
     * rows untouched on repeated calls.
     */
    public static void createTables(WmsDatabaseHelper wmsDatabaseHelper) {
        SQLiteDatabase writableDatabase = wmsDatabaseHelper.getWritableDatabase();
        // measureName has REAL affinity, so a string that looks numeric is stored as a number
        // ("10" reads back as "10.0"). Other text stays text.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"serialNumberData\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"serialNumberDataToUpdate\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
        // The range bounds are TEXT columns, so the long values written by saveSerialNumbers are
        // stored as text and parsed back with Long.parseLong.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"tableRanges\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"additionalCode\"\tTEXT,\n\t\"fromNumberSeries\"\tTEXT,\n\t\"toNumberSeries\"\tTEXT\n);");
        // Has the same column layout as serialNumberData, so loadSerialNumbers and
        // saveSerialNumbers can use it through str.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"snDataForControl\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"serialNumberData\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"serialNumberDataToUpdate\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"tableRanges\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"additionalCode\"\tTEXT,\n\t\"fromNumberSeries\"\tTEXT,\n\t\"toNumberSeries\"\tTEXT\n);");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"snDataForControl\" (\n\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n\t\"serialNumberUID\"\tTEXT,\n\t\"serialNumberBarcode\"\tTEXT,\n\t\"serialNumberPackBarcode\"\tTEXT,\n\t\"barcodeType\"\tINTEGER,\n\t\"availableQty\"\tREAL,\n\t\"availableQtyByDoc\"\tREAL,\n\t\"resultQty\"\tREAL,\n\t\"isPackaged\"\tINTEGER,\n\t\"goodName\"\tTEXT,\n\t\"goodBarcode\"\tTEXT,\n\t\"goodUid\"\tTEXT,\n\t\"measureKoef\"\tREAL,\n\t\"measureName\"\tREAL,\n\t\"asgmt\"\tTEXT,\n\t\"additionalBarcodeData\"\tTEXT,\n\t\"numberCargoPlace\"\tINTEGER\n);");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS serialNumberData");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS serialNumberDataToUpdate");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tableRanges");
        onCreate(sQLiteDatabase);
    }
}
