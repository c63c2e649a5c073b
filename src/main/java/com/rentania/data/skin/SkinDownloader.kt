/*
 * Contract for fetching a Skin by id and screen density, given the previously held skin, with a
 * nullable result.
 */
package com.rentania.data.skin

import com.rentania.utils.ScreenDensity

interface SkinDownloader {
    suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: Skin?
    ): Skin?
}
