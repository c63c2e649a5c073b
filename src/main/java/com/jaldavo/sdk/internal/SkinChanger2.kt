package com.jaldavo.sdk.internal

import com.rentania.utils.ScreenDensity

interface SkinChanger2 {
    /**
     * oldSkin may be null. Returns the resulting SkinInfo after suspending.
     */
    suspend fun changeSkin(eventName: String, skinId: Int, skinScale: ScreenDensity, oldSkin: SkinInfo?): SkinInfo
}
