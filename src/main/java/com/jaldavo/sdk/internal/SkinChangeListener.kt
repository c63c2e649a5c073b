/*
 * Suspending callback that receives the event name, new skin id, scale and the previous skin
 * (possibly null) and returns a skin.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.ScreenDensity

interface SkinChangeListener {
    suspend fun onSkinChanged(eventName: String, skinId: Int, skinScale: ScreenDensity, oldSkin: MInternalSkin?): MInternalSkin
}
