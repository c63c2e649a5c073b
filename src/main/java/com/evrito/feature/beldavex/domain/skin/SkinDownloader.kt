/*
 * Fetches the skin for an event, given the previous skin, and returns null on failure.
 */
package com.evrito.feature.beldavex.domain.skin

import com.rentania.utils.ScreenDensity

interface SkinDownloader {

    suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: SkinData?
    ): SkinData?
}
