package com.jaldavo.sdk.internal

interface SkinChanger2 {
    /**
     * oldSkin may be null. Returns the resulting SkinInfo after suspending.
     */
    suspend fun changeSkin(eventName: String, skinId: Int, skinScale: DensityBucket, oldSkin: SkinInfo?): SkinInfo
}
