/*
 * Chooses which featured popup from the shop repository to show, and remembers which ones were
 * already shown. Shown ids are kept as a string set in a private preferences file. A popup is
 * available when its id is non-empty and not in that set, and, for product popups, the user does
 * not already own the product. getNextFeaturedPopupModel runs this lookup on the IO dispatcher and
 * maps the first available popup to an AdsPopupModel. isAdsPopupNeedShow only does the lookup
 * after start conditions pass, and setShownAdsPopupId adds an id so later lookups skip it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import io.reactivex.Single
import android.content.Context
import android.content.SharedPreferences
import app.catalog.FeaturedItem.FeatureType
import app.catalog.FeaturedPopup
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsPopupManagerImpl(
        private val dataController: ShopRepository,
        private val shopHelper: ProductRepository,
        private val packagesRepository: SocialPuzzleStore,
        private val startConditionsInteractor: StartConditionsChecker) : AdsPopupManager {

    private val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = AppContext.getInstance().appContext.getSharedPreferences("ads_popups", Context.MODE_PRIVATE)
    }

    /**
     * This is read again on every access, so checks see ids that setShownAdsPopupId has just
     * added.
     */
    private val shownPopupIds: Set<String>
        get() = sharedPreferences.getStringSet("shown_ads_popups_ids", emptySet()) ?: emptySet()

    private fun isProductOwnedByUser(productCode: String): Boolean {
        return packagesRepository.isPackageExist(productCode)
    }

    private fun findFirstAvailablePopup(): FeaturedPopup? {
        // The repository's list order sets the priority, because the first available popup wins.
        return dataController.getFeaturedPopups().firstOrNull { it.isPopupAvailable() }
    }

    private fun FeaturedPopup.isPopupAvailable(): Boolean {
        val isProductOwned = FeatureType.getTypeByName(type) == FeatureType.PRODUCT &&
                isProductOwnedByUser(productCode.orEmpty())

        return isPopupIsNotShown(featureId) && !isProductOwned
    }

    override suspend fun getNextFeaturedPopupModel(): AdsPopupModel? = withContext(Dispatchers.IO) {
        val popup = findFirstAvailablePopup() ?: return@withContext null
        val type = FeatureType.getTypeByName(popup.type)

        // The flag before inAppId is true only for a product-type popup that carries no product
        // object.
        AdsPopupModel(
                popup.featureId,
                popup.imageUrl,
                popup.title,
                popup.text,
                popup.buttonText,
                type!!,
                popup.categoryId?.toInt(),
                popup.productCode,
                popup.link,
                popup.game,
                type == FeatureType.PRODUCT && popup.product == null,
                popup.inAppId)
    }

    override suspend fun isAdsPopupNeedShow(): Boolean {
        // Start conditions are checked first, so the repository lookup is skipped when they fail.
        if (!startConditionsInteractor.isContentAdvertStartConditionsMet()) {
            return false
        }

        return getNextFeaturedPopupModel() != null
    }

    override fun isPopupIsNotShown(adsPopupId: String): Boolean {
        // An empty id never counts as unseen, so a popup without an id is never offered.
        return adsPopupId.isNotEmpty() && !shownPopupIds.contains(adsPopupId)
    }

    override fun loadRemoteProduct(productCode: String): Single<Product> {
        return shopHelper.loadProductFromServer(productCode)
    }

    override fun setShownAdsPopupId(adsPopupId: String) {
        // The stored set is copied into a mutable set before the id is added, rather than changed
        // in place. Adding an id that is already present leaves the set unchanged, and apply()
        // writes it without blocking.
        sharedPreferences.edit().putStringSet("shown_ads_popups_ids", shownPopupIds.toMutableSet().apply {
            add(adsPopupId)
        }).apply()
    }

    companion object
}
