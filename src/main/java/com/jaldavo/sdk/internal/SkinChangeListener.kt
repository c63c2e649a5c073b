package com.jaldavo.sdk.internal

interface SkinChangeListener {
    /**
     * Gets the previous skin, or null, and returns the skin to use from now on.
     */
    suspend fun onSkinChanged(eventName: String, skinId: Int, skinScale: DensityBucket, oldSkin: MInternalSkin?): MInternalSkin
}
