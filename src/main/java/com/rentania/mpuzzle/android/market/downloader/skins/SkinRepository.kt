/*
 * Contract for keeping one current skin; the impl treats delete as saving null.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

interface SkinRepository {

    fun get(): com.rentania.mpuzzle.android.market.downloader.skins.Skin?

    fun save(skin: com.rentania.mpuzzle.android.market.downloader.skins.Skin?)

    fun delete()
}
