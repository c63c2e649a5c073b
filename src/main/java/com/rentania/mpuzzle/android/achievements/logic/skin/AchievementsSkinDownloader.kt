/*
 * Declares how an achievement skin is obtained for a skin id and screen density, given the skin
 * already held, which may be none.
 */
package com.rentania.mpuzzle.android.achievements.logic.skin

import com.rentania.utils.ScreenDensity

interface AchievementsSkinDownloader {
    suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: AchievementSkin?
    ): AchievementSkin?
}
