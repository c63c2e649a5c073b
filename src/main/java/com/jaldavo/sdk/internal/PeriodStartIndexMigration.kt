/*
 * Schema migration from version 7 to 8 that adds an index on workspec.period_start_time.
 */
package com.jaldavo.sdk.internal

internal object PeriodStartIndexMigration : Migration(7, 8) {
    override fun migrate2(
        db: SqliteDatabase
    ) {
        db.execSQL(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    "
        )
    }
}
