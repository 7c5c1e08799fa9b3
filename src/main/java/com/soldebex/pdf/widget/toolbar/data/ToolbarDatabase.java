/*
 * Declares a Room database whose migration from version 1 to 2 empties ToolbarItemEntity and adds
 * a non-null integer buttonId column.
 */
package com.soldebex.pdf.widget.toolbar.data;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ToolbarDatabase extends RoomDatabase {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Deleting the rows first means no old row is kept with the default buttonId of 0.
            database.execSQL("DELETE FROM ToolbarItemEntity");
            database.execSQL("ALTER TABLE ToolbarItemEntity ADD COLUMN buttonId INTEGER NOT NULL DEFAULT 0");
        }
    };
}
