package com.soldebex.pdf.widget.toolbar.data;

import androidx.room.RoomDatabase;

public abstract class ToolbarDatabase extends RoomDatabase {
    /**
     * Migration from schema 1 to 2 clears existing toolbar items before adding the new non-null
     * column.
     */
    public static final d0.a_2 MIGRATION_1_2 = new d0.a_2(1, 2) {
        @Override
        public void a(f0.b_2 database) {
            // Rows are deleted first, so no old item survives with the default buttonId of 0.
            database.z("DELETE FROM ToolbarItemEntity");
            database.z("ALTER TABLE ToolbarItemEntity ADD COLUMN buttonId INTEGER NOT NULL DEFAULT 0");
        }
    };
}
