/*
 * Writes entities by inserting first. When the insert fails with a uniqueness conflict, it updates
 * the same entity instead, and any other SQLException propagates.
 */
package com.jaldavo.sdk.internal

import android.database.SQLException

public class EntityUpserter<T>(
    private val entityInsertAdapter: EntityBatchWriter<T>,
    private val updateAdapter: ContentItemUpdateAdapter<T>,
) {

    fun insertAll(connection: SqlConnection, entities: Iterable<T>?) {
        // A null iterable writes nothing. Each item then gets its own insert-or-update.
        if (entities == null) return

        for (item in entities) {
            try {
                entityInsertAdapter.insert(connection, item)
            } catch (e: SQLException) {
                ignoreUniqueConflict(e)
                updateAdapter.update(connection,item)
            }
        }
    }

    fun insert(connection: SqlConnection, entity: T?) {
        try {
            entityInsertAdapter.insert(connection, entity)
        } catch (e: SQLException) {
            ignoreUniqueConflict(e)
            updateAdapter.update(connection,entity)
        }
    }

    /**
     * Returns normally only if the message contains "unique" in any case, "2067" or "1555". A null
     * message or any other text rethrows the original exception.
     */
    private fun ignoreUniqueConflict(ex: SQLException) {
        val msg = ex.message ?: throw ex
        val isUnique =
            msg.contains("unique", ignoreCase = true) ||
                    msg.contains("2067") ||
                    msg.contains("1555")
        if (!isUnique) {
            throw ex
        }
    }

    companion object
}
