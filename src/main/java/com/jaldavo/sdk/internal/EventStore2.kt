/*
 * Declares an event store contract. Tracking, removal, clearing and batch saving suspend, while
 * the session queries and both end calls are ordinary blocking functions.
 */
package com.jaldavo.sdk.internal

interface EventStore2 {
    fun getSession(): SpecialEventType
    fun isOpen(): Boolean

    suspend fun trackEvent(event: ContentCategory, name: String, duration: Long): Boolean
    suspend fun removeEvent(event: ContentCategory): Boolean
    suspend fun clearAll()
    fun endSession(event: SpecialEventType, finishDate: Long)
    suspend fun saveBatch(): RegularEventData

    fun endEvent(event: ContentCategory, finishDate: Long)
}
