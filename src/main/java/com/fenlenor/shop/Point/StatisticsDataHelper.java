/*
 * Owns the SQLite database that StatisticsBase writes statistics rows to and reads them from, as
 * one shared instance built on the application context. insertData opens a writable connection,
 * inserts one row and closes the connection. getAllData returns a cursor over every row, and the
 * caller must close it. clearTable empties the table. Raising DATABASE_VERSION drops the table on
 * upgrade, so rows not yet uploaded are lost.
 */
package com.fenlenor.shop.Point;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatisticsDataHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "statisticsdata.db";
    /**
     * Raising this runs onUpgrade, which deletes every stored row.
     */
    private static final int DATABASE_VERSION = 3;//数据库版本号
    public static final String TABLE_NAME = "mypoint";
    /**
     * postData uses this as the upper bound of its delete; AUTOINCREMENT keeps SQLite from reusing
     * ids after deletes, so new rows always sort above that bound.
     */
    public static final String COLUMN_ID ="_id";
    /**
     * The duration column's declared type "long" gets NUMERIC affinity in SQLite, so the
     * millisecond values are stored as numbers.
     */
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    +COLUMN_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +"uid TEXT,"
                    +"current_module TEXT,"
                    +"source_page TEXT,"
                    +"current_page TEXT,"
                    +"click_event TEXT,"
                    +"duration_of_stay long,"
                    +"created_at TEXT,"
                    +"version TEXT,"
                    +"tj_version TEXT,"
                    +"model TEXT"
                    +");";
    public StatisticsDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static StatisticsDataHelper instance;

    /**
     * Synchronized so that concurrent first calls create a single instance; using the application
     * context means no activity is kept alive by it.
     */
    public static synchronized StatisticsDataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsDataHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表格
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除旧表并重建
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertData(String uid,
                           String current_module,
                           String source_page,
                           String current_page,
                           String click_event,
                           long duration_of_stay,
                           String created_at,
                           String version,
                           String tj_version,
                           String model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("current_module", current_module);
        values.put("source_page", source_page);
        values.put("current_page", current_page);
        values.put("click_event", click_event);
        values.put("duration_of_stay", duration_of_stay);
        values.put("created_at", created_at);
        values.put("version", version);
        values.put("tj_version", tj_version);
        values.put("model", model);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * The readable database stays open for the cursor's lifetime; the caller must close the
     * cursor.
     */
    public Cursor getAllData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME;
        return db.rawQuery(query, null);
    }

    /**
     * Deletes every row, unlike the bounded delete after a successful upload, so rows written
     * since the last read are lost as well.
     */
    public void clearTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close(); // 关闭数据库连接
    }

}
