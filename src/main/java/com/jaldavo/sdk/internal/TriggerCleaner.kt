/*
 * Drops each SQLite trigger whose name starts with room_fts_content_sync_.
 */
package com.jaldavo.sdk.internal

internal object TriggerCleaner {
    fun dropFtsSyncTriggers(connection: SqlConnection) {
        // All names are collected and the statement closed before any DROP runs, so sqlite_master
        // is not changed while it is being read.
        val triggers = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { st ->
                while (st.step()) {
                    add(st.getText(0))
                }
            }
        }
        for (triggerName in triggers) {
            if (triggerName.startsWith("room_fts_content_sync_")) {
                SqlUtils.executeSql(connection, "DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }
}
