/*
 * Owns a small SQLite database named "address" with one table of recently chosen cities, each row
 * holding an auto-increment id, a varchar(40) city name and an integer date.
 */
package com.selvalia.taskmobile.ui.travel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentCityDatabaseHelper extends SQLiteOpenHelper{
    public static final int DATABASE_VERSION=2;  //数据库版本
    public static final String DATABASE_NAME="address";   //数据库名称

    public RecentCityDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this harmless if the table is already there; onUpgrade does nothing,
        // so a version bump leaves the schema unchanged.
        String sql="CREATE TABLE IF NOT EXISTS recentcity (id integer primary key autoincrement, city varchar(40), date INTEGER)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
