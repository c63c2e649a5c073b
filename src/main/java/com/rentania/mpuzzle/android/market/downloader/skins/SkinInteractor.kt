/*
 * Contract for suspending removal of skins no longer in use.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

interface SkinInteractor {

    suspend fun removeUnusedSkins()
}
