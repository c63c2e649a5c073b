/*
 * Declares saving events, flushing, and synchronous lookup of stored events by target.
 */
package com.jaldavo.sdk.internal

internal interface EventQueue {
    suspend fun saveEvents(events: List<FeaturedEntity>)
    suspend fun flush()
    fun queryEvents(target: String): List<DbFeaturedEntity>
}
