/*
 * Seeds and reads the category table through the CategoryDbHelper held in dbHelper.
 * seedDefaultCategories must run before the query methods, because they dereference dbHelper. It
 * installs an upgrade-aware helper. For a version 1 or 2 file, that helper's first database access
 * deletes the file and calls seedDefaultCategories again, which replaces dbHelper and sets
 * colorEnabled when the old table held more than ten rows. loadCategories turns rows into
 * CategoryItem objects, and isCategoryAvailable searches that list.
 */
package com.pelvotec.tatooPhoto.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.ui.categories.CategoryItem;

import java.util.ArrayList;

public final class CategoryRepository {

    public CategoryDbHelper dbHelper;
    Context context;
    /**
     * Set only by the upgrade helper. When true, seeding adds an eleventh category, colored.
     */
    boolean colorEnabled = false;


    /**
     * Scans the whole list without stopping early. Gives true if any item's first image name
     * equals name and its downloadState is not the text 'false'. Seeded rows begin id_image with
     * their own name, so 'tribal|flame' matches 'tribal'.
     */
    public final Boolean isCategoryAvailable(String name) {
        Boolean r = false;
        ArrayList list = loadCategories();
        for (int i = 0; i < list.size(); i++) {
            CategoryItem c = (CategoryItem) list.get(i);
            if (name.equals(c.thumbNames[0]) && !c.downloadState.equals("false")) {
                r = true;
            }
        }
        return r;
    }

    public final void seedDefaultCategories() {
        // Taken from MainActivity's static field, which must be set before seeding.
        context = MainActivity.appContext;
        CategoryDbHelper helper = new CategoryDbUpgradeHelper(this, context);
        this.dbHelper = helper;
        Log.d("DBHelper ", "INIT2");

        // This is the first database access through the new helper, so an old file is upgraded
        // here, and the nested call seeds the new file and replaces dbHelper. Rows go only into an
        // empty table, so calling again on a filled table adds nothing.
        if (this.dbHelper != null && this.dbHelper.countCategories() <= 0) {
            Log.d("DBHelper ", "FILL");
            this.dbHelper.addCategory("all", "all", this.context.getResources().getString(R.string.category_0), 0, "false", "false", 100, 1, "true");
            this.dbHelper.addCategory("tribal", "tribal|flame", this.context.getResources().getString(R.string.category_1), 1, "true", "false", 40, 1, "true");
            this.dbHelper.addCategory("crown", "crown", this.context.getResources().getString(R.string.category_2), 2, "true", "false", 10, 0, "false");
            this.dbHelper.addCategory("animal", "animal|rondine|fly|eagle", this.context.getResources().getString(R.string.category_3), 3, "true", "false", 8, 1, "true");
            this.dbHelper.addCategory("circle", "circle|circletribal", this.context.getResources().getString(R.string.category_4), 4, "true", "false", 28, 1, "true");
            this.dbHelper.addCategory("dragon", "dragon", this.context.getResources().getString(R.string.category_5), 5, "true", "false", 13, 0, "false");
            this.dbHelper.addCategory("wings", "wings", this.context.getResources().getString(R.string.category_6), 6, "true", "false", 7, 0, "false");
            this.dbHelper.addCategory("weapon", "weapon", this.context.getResources().getString(R.string.category_7), 7, "true", "false", 7, 0, "false");
            this.dbHelper.addCategory("floral", "floral", this.context.getResources().getString(R.string.category_8), 8, "true", "false", 8, 0, "false");
            this.dbHelper.addCategory("generic", "generic|ghirigori|teschio|veliero", this.context.getResources().getString(R.string.category_9), 9, "true", "false", 6, 0, "false");
            if (this.colorEnabled && this.dbHelper != null) {
                Log.d("DBHelper ", "ADD ");
                this.dbHelper.addCategory("colored", "colored", this.context.getResources().getString(R.string.category_10), 10, "true", "true", 6, 1, "true");
            }
        }
        // An upgrade deletes the file under the helper it ran in and seeds a new one; the old
        // helper's connection is closed.
        if (helper != this.dbHelper) {
            helper.close();
        }
    }

    /**
     * Reads the first row with this name. No match gives false, and only a stored 1 counts as
     * loaded, so the seeded 'crown' with 0 gives false.
     */
    public final Boolean isThumbLoaded(String name) {
        CategoryDbHelper helper = this.dbHelper;
        SQLiteDatabase rdb = helper.getReadableDatabase();
        Cursor res = rdb.rawQuery("select * from categories where name=?", new String[]{name});
        res.moveToFirst();
        int r = 0;
        if (res.getCount() > 0) {
            r = res.getInt(res.getColumnIndex("thumb_loaded"));
        }
        res.close();
        if (r == 1) {
            return true;
        }
        return false;
    }


    /**
     * Rows come in the order the query returns them. position is copied into each item but is not
     * used to sort.
     */
    public final ArrayList loadCategories() {
        CategoryDbHelper helper = this.dbHelper;
        ArrayList mapList = new ArrayList();
        SQLiteDatabase rdb = helper.getReadableDatabase();
        Cursor res = rdb.rawQuery("select * from categories", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            String name = res.getString(res.getColumnIndex("name"));
            String localizedName = res.getString(res.getColumnIndex("localized_name"));
            String thumb_names = res.getString(res.getColumnIndex("id_image"));
            int position = res.getInt(res.getColumnIndex("position"));
            String fromDownload = res.getString(res.getColumnIndex("fromDownload"));
            int quanteImg = res.getInt(res.getColumnIndex("quanteImg"));
            int thumb_loaded = res.getInt(res.getColumnIndex("thumb_loaded"));
            String big_loaded = res.getString(res.getColumnIndex("big_loaded"));
            // Rows with no name, no image list, or a quanteImg of 0 are left out. The image list
            // is split on an escaped '|' because split takes a regex, so
            // 'animal|rondine|fly|eagle' gives four names.
            if (!(name == null || thumb_names == null || quanteImg == 0)) {
                mapList.add(new CategoryItem(name, thumb_names.split("\\|"), localizedName, position, fromDownload, quanteImg, thumb_loaded, big_loaded));
            }
            res.moveToNext();
        }
        res.close();
        return mapList;
    }
}
