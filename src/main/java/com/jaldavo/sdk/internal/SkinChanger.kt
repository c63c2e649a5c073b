/*
 * Suspending contract that changes to a skin by id and scale, given the previous skin.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin

interface SkinChanger {
    suspend fun changeSkin(skinId: Int, skinScale: SkinScale, oldSkin: AchievementSkin?): AchievementSkin?
}
