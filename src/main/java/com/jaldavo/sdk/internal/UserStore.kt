package com.jaldavo.sdk.internal

/**
 * Per-user storage keyed by userId; every call suspends, so call it from a coroutine.
 */
interface UserStore {
    suspend fun getName(userId: String): String?
    suspend fun isFirstLaunch(userId: String): Boolean
    suspend fun setDisabled(userId: String, disabled: Boolean)
    suspend fun isBlocked(userId: String): Boolean
    suspend fun setLastSeenTime(userId: String, time: Long)
    suspend fun getLastSeenTime(userId: String): Long
    /**
     * A null templateVersion is accepted.
     */
    suspend fun setTemplateVersion(userId: String, templateVersion: String?)
    suspend fun clearProgress(userId: String)
    suspend fun clearData(userId: String)
    suspend fun setSlide(userId: String, slide: String)
    suspend fun getSlide(userId: String): String?
    suspend fun isRegistered(userId: String): Boolean
}
