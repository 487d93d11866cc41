/*
 * Opens the SQLite file levels.db through one shared helper, made on the first getInstance call
 * and kept for the process, and hands out a single LevelDao bound to it. onCreate makes the level
 * table only when the file is first opened with no schema.
 */
package com.teltenor.propicisp.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    /**
     * Built with this helper, so every caller of levelDao() shares the same DAO and the helper's
     * open database.
     */
    private final LevelDao levelDao = new LevelDao(this);

    private AppDatabase(Context context) {
        super(context, "levels.db", null, 1);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public LevelDao levelDao() {
        return levelDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE level (name TEXT PRIMARY KEY, score INTEGER, firstAttempt INTEGER, completed INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one version so far
    }
}
