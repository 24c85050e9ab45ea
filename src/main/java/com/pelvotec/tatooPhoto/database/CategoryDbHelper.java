/*
 * Keeps the app's tattoo categories in a SQLite file, one row per category with its name,
 * pipe-separated image names, localized label, position, flags stored as 'true'/'false' text, and
 * an image count. A new file gets the version 3 table from onCreate. An older file goes through
 * onUpgrade, whose version steps add up, so a version 1 file runs both steps. countCategories and
 * addCategory open the database on demand through the SQLiteOpenHelper getters, and that is the
 * point where creation or upgrade happens.
 */
package com.pelvotec.tatooPhoto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CategoryDbHelper extends SQLiteOpenHelper {
    public CategoryDbHelper(Context context) {
        super(context, "Categories.db", null, 3);
        Log.d("DBHelper ", "Init");
    }

    /**
     * Counts rows without a cursor. Because this opens the database, it can run onCreate or
     * onUpgrade first.
     */
    public final int countCategories() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "categories");
    }

    /**
     * Inserts one row, and SQLite assigns its integer primary key. Returns true in every case,
     * whatever insert reports.
     */
    public final boolean addCategory(String name, String image_id, String localisedName, int position, String editable, String fromDownload, int quanteImg, int thumb_loaded, String big_loaded) {
        Log.d("DBHelper ", "Add ROW " + name);
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("id_image", image_id);
        values.put("localized_name", localisedName);
        values.put("position", position);
        values.put("editable", editable);
        values.put("fromDownload", fromDownload);
        values.put("quanteImg", quanteImg);
        values.put("thumb_loaded", thumb_loaded);
        values.put("big_loaded", big_loaded);
        database.insert("categories", null, values);
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d("DBHelper ", "OnCreate");
        database.execSQL("create table categories (id integer primary key, name VARCHAR ,id_image VARCHAR ,localized_name VARCHAR,position integer, editable VARCHAR , fromDownload VARCHAR , quanteImg integer, thumb_loaded integer, big_loaded VARCHAR)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("DBHelper ", "onUpgrade " + oldVersion + " > " + newVersion);
        if (newVersion > oldVersion) {


            // Each column is detected by its index in a SELECT * cursor, so a step adds only the
            // columns the file lacks and running it again adds nothing. When quanteImg is added, a
            // row holding only quanteImg 50 is inserted as well; loadCategories later skips it
            // because its name is null.
            if (oldVersion <= 1) {
                Cursor c1 = db.rawQuery("SELECT * FROM categories", null);
                if (c1.getColumnIndex("fromDownload") < 0) {
                    db.execSQL("ALTER TABLE categories ADD COLUMN fromDownload VARCHAR DEFAULT 'false'");
                }
                if (c1.getColumnIndex("quanteImg") < 0) {
                    db.execSQL("ALTER TABLE categories ADD COLUMN quanteImg integer DEFAULT 50");
                    db.execSQL("INSERT INTO categories ('quanteImg') VALUES(50)");
                }
                c1.close();
            }

            // Runs for both version 1 and version 2 files, so upgrading from 2 to 3 runs only this
            // block. The new columns get defaults that match the seeded flags: thumb_loaded 1,
            // big_loaded 'true', and an empty localized_name.
            if (oldVersion <= 2) {
                Cursor c = db.rawQuery("SELECT * FROM categories", null);
                if (c.getColumnIndex("thumb_loaded") < 0) {
                    db.execSQL("ALTER TABLE categories ADD COLUMN thumb_loaded integer DEFAULT 1");
                }
                if (c.getColumnIndex("big_loaded") < 0) {
                    db.execSQL("ALTER TABLE categories ADD COLUMN big_loaded VARCHAR DEFAULT 'true'");
                }
                if (c.getColumnIndex("localized_name") < 0) {
                    db.execSQL("ALTER TABLE categories ADD COLUMN localized_name VARCHAR DEFAULT ''");
                }
                c.close();
            }

            Log.d("DBHelper ", "oldVersion " + oldVersion);

        }
    }
}
