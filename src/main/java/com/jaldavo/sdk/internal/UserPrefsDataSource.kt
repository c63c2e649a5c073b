/*
 * Suspending get/set pairs for skin, offer and timestamp; only setTimestamp takes a non-null
 * value.
 */
package com.jaldavo.sdk.internal

interface UserPrefsDataSource {
    suspend fun getSelectedSkin(): Skin3?
    suspend fun setSkin(skin: Skin3?)
    suspend fun getOffer(): String?
    suspend fun setOffer(offer: String?)
    suspend fun getTimestamp(): Long?
    suspend fun setTimestamp(value: Long)
}
