/*
 * Looks up single values from the ASTM_5A and ASTM_6A tables in a separate reference database
 * file. Each method opens the file directly with openOrCreateDatabase instead of an open helper,
 * runs one query, and closes the cursor and the database in finally. That keeps no connection
 * alive between calls, but the file is reopened on every lookup. A missing file is created empty,
 * so checkFixedDataDb can be called first to confirm that the ASTM_5A table is present.
 */
package com.quadaza.welltrax.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.quadaza.welltrax.Welltrax;

import java.io.File;

public class TransactionConnectFixedDataDB {

    //Database Version
    public static final int DB_VERSION = 6;
    public static final String DATABASE_NAME = Welltrax.DATABASE_PATH + "FixedDataDB.db";
    private SQLiteDatabase db;

    //Tables
    public static final String TABLE_ASTM_5A = "ASTM_5A";
    public static final String TABLE_ASTM_6A = "ASTM_6A";

    //ASTM Values Fields
    public static final String ASTM_5A_TEMPERATURE_OBSERVED = "TEMPERATURE_OBSERVED";
    public static final String ASTM_5A_GRAVITY_OBSERVED = "GRAVITY_OBSERVED";
    public static final String ASTM_5A_VALUE = "VALUE";

    public static final String ASTM_6A_TEMPERATURE = "TEMPERATURE_TOP_BOTTOM";
    public static final String ASTM_6A_GRAVITY_CORRECTED = "GRAVITY_CORRECTED";
    public static final String ASTM_6A_VALUE = "VALUE";

    /**
     * Matches both keys exactly, with no interpolation, and returns 0.0 when no row matches. The
     * double is written into the SQL text in Java's form, for example 35.0. A missing table makes
     * rawQuery throw, and that exception reaches the caller after the finally block runs.
     */
    public double getValueFromASTM_6A(int tempF, double gravityCorrected){
        Cursor c = null;
        double value = 0.0;
        try{
            db = SQLiteDatabase.openOrCreateDatabase(new File(DATABASE_NAME), null);
            String query = " SELECT " + ASTM_6A_VALUE + " FROM " + TABLE_ASTM_6A + " WHERE " +
                    ASTM_6A_TEMPERATURE + " = " + tempF + " AND " +  ASTM_6A_GRAVITY_CORRECTED + " = " + gravityCorrected ;
            c = db.rawQuery(query, null);
            if (c != null && c.moveToFirst()) {
                return value = c.getDouble(c.getColumnIndexOrThrow(ASTM_6A_VALUE));
            }
        }finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return value;
    }

    /**
     * Same exact-match lookup as the 6A method, keyed on observed temperature and observed
     * gravity, and it also falls back to 0.0 when no row matches.
     */
    public double getValueFromASTM_5A(int tempObserved, double gravityObserved){
        Cursor c = null;
        double value = 0.0;
        try{
            db = SQLiteDatabase.openOrCreateDatabase(new File(DATABASE_NAME), null);
            String query = " SELECT " + ASTM_5A_VALUE + " FROM " + TABLE_ASTM_5A + " WHERE " +
                    ASTM_5A_TEMPERATURE_OBSERVED + " = " + tempObserved + " AND " +  ASTM_5A_GRAVITY_OBSERVED + " = " + gravityObserved ;
            c = db.rawQuery(query, null);
            if (c != null && c.moveToFirst()) {
                return value = c.getDouble(c.getColumnIndexOrThrow(ASTM_5A_VALUE));
            }
        }finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return value;
    }

    public boolean checkFixedDataDb(){
        boolean isDbExist = false;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openOrCreateDatabase(new File(DATABASE_NAME), null);
            // Uses bound parameters and counts schema entries of type table named ASTM_5A, so the
            // result is 0 or 1.
            String dbQuery = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            cursor = db.rawQuery(dbQuery, new String[] {"table", TABLE_ASTM_5A});
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            cursor.close();
            isDbExist = count > 0;
        }catch (SQLiteException e){
            System.out.println(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return isDbExist;
    }

}
