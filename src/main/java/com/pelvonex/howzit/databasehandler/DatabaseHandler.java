/*
 * SQLiteOpenHelper over howzit.db. The framework calls onCreate the first time the file is opened,
 * and onUpgrade when DATABASE_VERSION is higher than the version stored in the file.
 */
package com.pelvonex.howzit.databasehandler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: contactTable holds the phone's contacts that use the app.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "howzit.db";
    /**
     * Raising this makes onUpgrade drop contactTable and recreate it empty, so every stored row is
     * lost.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT and the table has no key or constraint, so duplicate rows are kept.
        db.execSQL("CREATE TABLE contactTable (id TEXT, self_id TEXT, other_user_id TEXT, other_user_name TEXT, avatar TEXT, contact TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contactTable");
        onCreate(db);
    }
}
