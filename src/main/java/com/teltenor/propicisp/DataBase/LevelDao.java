/*
 * Reads and writes rows of the level table, each a LevelEntity keyed by its name, through the
 * helper's database, opened on demand. insert adds a new row, update rewrites every column of the
 * row with the same name, and getLevel returns that row or null when none exists.
 */
package com.teltenor.propicisp.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import entities.LevelEntity;

public class LevelDao {
    private final SQLiteOpenHelper helper;

    LevelDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(LevelEntity level) {
        // A name already present breaks the primary key; SQLiteDatabase.insert then returns -1
        // instead of throwing, and the stored row stays as it was.
        helper.getWritableDatabase().insert("level", null, values(level));
    }

    public void update(LevelEntity level) {
        // A name with no row matches nothing, so nothing changes and no row is added.
        helper.getWritableDatabase().update("level", values(level), "name = ?", new String[]{level.getName()});
    }

    public LevelEntity getLevel(String name) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT score, firstAttempt, completed FROM level WHERE name = ?", new String[]{name});
        try {
            // Columns are read by their position in the SELECT list: 0 score, 1 firstAttempt, 2
            // completed.
            return cursor.moveToFirst() ? new LevelEntity(name, cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)) : null;
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            cursor.close();
        }
    }

    /**
     * Keys must match the column names made in AppDatabase.onCreate.
     */
    private ContentValues values(LevelEntity level) {
        ContentValues values = new ContentValues();
        values.put("name", level.getName());
        values.put("score", level.getScore());
        values.put("firstAttempt", level.getFirstAttempt());
        values.put("completed", level.getCompleted());
        return values;
    }
}
