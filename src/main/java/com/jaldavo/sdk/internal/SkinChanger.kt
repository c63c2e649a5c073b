package com.jaldavo.sdk.internal

interface SkinChanger {
    /**
     * Suspends. The old skin may be null, and so may the result.
     */
    suspend fun changeSkin(skinId: Int, skinScale: SkinScale, oldSkin: AchievementSkin?): AchievementSkin?
}
