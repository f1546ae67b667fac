/*
 * SQLite helper for label.db, which holds one label table with auto-numbered rows. onUpgrade drops
 * the table and creates it again, so a version change loses all rows. Callers pass the table name,
 * clear it, then add a list of terms.
 */
package com.pelbelor.bukusiswa.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelbelor.bukusiswa.model.Category;

import java.util.List;

/**
 * The blog's labels, one row a term.
 */
public class DbLabel extends SQLiteOpenHelper {

    public DbLabel(Context context) {
        super(context, "label.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE label (id INTEGER PRIMARY KEY AUTOINCREMENT, term TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS label");
        onCreate(db);
    }

    public void truncateTableCategory(String table) {
        // A null where clause deletes every row.
        getWritableDatabase().delete(table, null, null);
    }

    public void addListCategory(List<Category> categories, String table) {
        // Each term is a separate insert outside any transaction. A failed insert returns -1, and
        // the loop goes on with the rest.
        SQLiteDatabase db = getWritableDatabase();
        for (Category category : categories) {
            ContentValues values = new ContentValues();
            values.put("term", category.term);
            db.insert(table, null, values);
        }
    }
}
