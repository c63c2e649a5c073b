/*
 * Fetches a daily bonus skin by id and screen density, or returns null.
 */
package com.evrito.feature.dailybonus.data.skin

import com.rentania.utils.ScreenDensity

interface SkinDownloader {

    suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: DailyBonusSkin?,
    ): DailyBonusSkin?
}
