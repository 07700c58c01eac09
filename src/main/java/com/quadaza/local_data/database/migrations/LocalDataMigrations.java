/*
 * Defines Room schema migrations as static Migration objects. One moves version 1 to 2 by adding
 * isSkipLocationOnTablet to both DROPOFF_DATA and PICKUP_DATA, and the other moves version 2 to 3
 * by adding isManualConfirmationNumber to ACCOUNT. Room picks each one by its start and end
 * versions and runs the raw ALTER TABLE statements.
 */
package com.quadaza.local_data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class LocalDataMigrations {

    public static final Migration MIGRATION_SKIP_LOCATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column is nullable with DEFAULT 0, so rows that already exist read 0 (false)
            // after the upgrade.
            String addSkipLocationOnTabletColumnForDropOff = "ALTER TABLE 'DROPOFF_DATA' ADD " +
                    "COLUMN 'isSkipLocationOnTablet" +
                    "' INTEGER  DEFAULT 0";
            String addSkipLocationOnTabletColumnForPickup = "ALTER TABLE 'PICKUP_DATA' ADD " +
                    "COLUMN 'isSkipLocationOnTablet" +
                    "' INTEGER  DEFAULT 0";

            // Both tables are altered within one migration, so after version 2 both the drop-off
            // and pickup tables have the column.
            database.execSQL(addSkipLocationOnTabletColumnForDropOff);
            database.execSQL(addSkipLocationOnTabletColumnForPickup);
        }
    };

    public static final Migration MIGRATION_ADD_MANUAL_CONF_NUMBER_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only accepts a NOT NULL column on a table with rows if a non-null DEFAULT is
            // given, so every existing account gets 0.
            String addManualConfirmationNumber = "ALTER TABLE ACCOUNT ADD COLUMN isManualConfirmationNumber INTEGER  NOT NULL DEFAULT 0";
            database.execSQL(addManualConfirmationNumber);
        }
    };

}
