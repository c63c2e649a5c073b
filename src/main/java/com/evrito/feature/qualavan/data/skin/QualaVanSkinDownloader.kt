/*
 * A suspending contract that fetches a skin by id and density and may return no skin.
 */
package com.evrito.feature.qualavan.data.skin

import com.rentania.utils.ScreenDensity

interface QualaVanSkinDownloader {
    suspend fun download(skinId: Int, skinScale: ScreenDensity, oldSkin: QualaVanSkin?): QualaVanSkin?
}
