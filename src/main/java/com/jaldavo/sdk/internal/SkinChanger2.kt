package com.jaldavo.sdk.internal

import com.rentania.utils.ScreenDensity
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkin

interface SkinChanger2 {
    /**
     * oldSkin may be null. Returns the resulting DailyBonusSkin after suspending.
     */
    suspend fun changeSkin(eventName: String, skinId: Int, skinScale: ScreenDensity, oldSkin: DailyBonusSkin?): DailyBonusSkin
}
