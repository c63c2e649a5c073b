/*
 * Declares one suspending call that stores a batch of price schedule entries.
 */
package com.jaldavo.sdk.internal

interface EntityPersister {
    suspend fun saveEntities(entities: List<DbPriceScheduleEntry>)
}
