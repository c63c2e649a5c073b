/*
 * Fetches an event skin by id and screen density, given any previously stored skin; the result may
 * be null.
 */
package com.evrito.feature.sollavex.data.skin

import com.rentania.utils.ScreenDensity

interface SollaVexSkinDownloader {

    suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: SkinData?
    ): SkinData?

}
