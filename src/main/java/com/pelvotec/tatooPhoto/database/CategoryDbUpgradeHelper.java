package com.pelvotec.tatooPhoto.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

final class CategoryDbUpgradeHelper extends CategoryDbHelper {
    final CategoryRepository repository;

    CategoryDbUpgradeHelper(CategoryRepository categoryRepository, Context ctx) {
        super(ctx);
        this.repository = categoryRepository;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldv, int newv) {
        // counted before super.onUpgrade, which adds a nameless row to a version 1 table
        int count = (int) DatabaseUtils.queryNumEntries(db, "categories");
        super.onUpgrade(db, oldv, newv);
        Log.d("DBHelper ", "onUpgrade22> " + oldv + " > " + newv);

        // Before the tables are rebuilt, an old table with more than the ten default rows marks
        // the colored category as enabled.
        if (oldv <= 2) {
            // more than the default rows means the colored category was present
            if (count > 10) {
                this.repository.colorEnabled = true;
            }


            // The database file is deleted and the table is seeded again.
            this.repository.context.deleteDatabase("Categories.db");
            this.repository.dbHelper = null;
            this.repository.seedDefaultCategories();
        }
    }
}
