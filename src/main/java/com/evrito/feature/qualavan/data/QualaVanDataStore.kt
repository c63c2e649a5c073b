/*
 * Declares suspend getters and setters for three persisted values: the current offer string, a
 * nullable skin, and a show time.
 */
package com.evrito.feature.qualavan.data

import com.evrito.feature.qualavan.data.skin.QualaVanSkin

interface QualaVanDataStore {

    suspend fun getCurrentOffer(): String?
    suspend fun getSkin(): QualaVanSkin?
    suspend fun getShowTime(): Long

    suspend fun setCurrentOffer(offer: String?)
    suspend fun setSkin(skin: QualaVanSkin?)
    suspend fun setShowTime(value: Long)
}
