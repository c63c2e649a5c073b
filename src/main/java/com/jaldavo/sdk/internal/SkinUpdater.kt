package com.jaldavo.sdk.internal

interface SkinUpdater {
    suspend fun updateSkin(skinId: Int, skinScale: SkinScale, oldSkin: ResourcePack?): ResourcePack?
}
