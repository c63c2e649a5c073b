/*
 * Contract for picking the next unseen featured popup, deciding whether to show one, recording
 * shown ids and loading products.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import io.reactivex.Single
import app.puzzle.model.Product

interface AdsPopupManager {
    suspend fun getNextFeaturedPopupModel(): AdsPopupModel?
    suspend fun isAdsPopupNeedShow(): Boolean
    fun isPopupIsNotShown(adsPopupId: String): Boolean
    fun loadRemoteProduct(productCode: String): Single<Product>
    fun setShownAdsPopupId(adsPopupId: String)
}
