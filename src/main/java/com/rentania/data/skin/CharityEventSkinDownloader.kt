/*
 * Declares a suspending download of a charity-event skin that may return null.
 */
package com.rentania.data.skin

import com.rentania.utils.ScreenDensity

interface CharityEventSkinDownloader {

  suspend fun download(eventName: String, skinId: Int, skinScale: ScreenDensity, oldSkin: CharityEventSkin?): CharityEventSkin?
}
