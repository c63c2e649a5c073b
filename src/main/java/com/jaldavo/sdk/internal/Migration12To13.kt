/*
 * Moves the schema from version 12 to 13 by giving NULL required_network_type and
 * content_uri_triggers values in workspec a non-null default.
 */
package com.jaldavo.sdk.internal

object Migration12To13 : Migration(12, 13) {

    override fun migrate(db: SupportDatabase) {
        db.execSQL(SQL_UPDATE_REQUIRED_NETWORK_TYPE)
        db.execSQL(SQL_UPDATE_CONTENT_URI_TRIGGERS)
    }

    internal const val SQL_UPDATE_REQUIRED_NETWORK_TYPE =
        "UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL "

    internal const val SQL_UPDATE_CONTENT_URI_TRIGGERS =
        "UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL"
}
