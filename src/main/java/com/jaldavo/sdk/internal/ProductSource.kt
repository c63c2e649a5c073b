/*
 * Declares a product catalogue. Suspend calls load all packs, one pack by code, or the purchase
 * state, while the other members read packs, items and per-page item lists using an ordering
 * strategy.
 */
package com.jaldavo.sdk.internal

import app.localization.PackageInfo2

interface ProductSource {
    val packs: List<NorsaTia>
    val count: Int
    val isReady: Boolean
    val allItems: List<PackageInfo2>

    suspend fun loadAllPacks(): List<PreviewModel>?
    suspend fun loadPack(packCode: String): StoreProduct?
    fun getItemsForPage(page: ElementPage, orderStrategy: OrderStrategy): List<PackageInfo2>
    fun getItemsForPageOrdered(page: ElementPage, orderStrategy: OrderStrategy): List<PackageInfo2>
    fun getPack(packCode: String): StoreProduct?
    suspend fun checkPurchased(): Boolean
}
