/*
 * Moves the database from version 9 to 10. It first makes sure a Preference table of keys and long
 * values exists, then runs the schema migrator and the table migrator in that order.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class PreferenceMigration9To10(private val context: Context) : Migration(9, 10) {

    override fun migrate(db: SqliteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
        RoomSchemaMigrator.migrate(context, db)
        RoomTableMigrator.migrate(context, db)
    }
}
