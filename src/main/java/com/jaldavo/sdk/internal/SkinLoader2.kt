package com.jaldavo.sdk.internal

import com.rentania.utils.ScreenDensity

/**
 * Suspends, so call it from a coroutine. A null result means no skin was produced.
 */
interface SkinLoader2 {
    /**
     * Loads the skin [skinId] at [skinScale].
     *
     * @param oldSkin the previously loaded skin, if any
     */
    suspend fun load(skinId: Int, skinScale: ScreenDensity, oldSkin: Skin2?): Skin2?
}
