/*
 * Chooses the next featured popup to show and remembers which ones have been shown.
 * getNextFeaturedPopupModel runs on the IO dispatcher and picks the first popup from the shop
 * repository with a non-empty id that is not yet recorded as shown and is not a product already
 * owned. It maps that popup into an AdsPopupModel. isAdsPopupNeedShow also requires the start
 * conditions first. Shown ids live as a string set in private shared preferences, so calling
 * markPopupShown after display stops the same popup being chosen again.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.withContext
import io.reactivex.Single
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import app.catalog.FeaturedPopup

class AdsPopupManagerImpl(
  private val dataController: ShopRepository,
  private val shopHelper: ProductRepository2,
  private val packagesRepository: PackagesRepository,
  private val startConditionsInteractor: StartConditionsInteractor
) : AdsPopupManager {

  /**
   * The preferences file is opened through the app-wide context holder rather than a constructor
   * argument.
   */
  private var sharedPreferences: SharedPreferences = AppContextHolder.getInstance().context.getSharedPreferences(
    AD_SHARED_PREFERENCES,
    Context.MODE_PRIVATE
  )

  override suspend fun isAdsPopupNeedShow(): Boolean {
    if (!startConditionsInteractor.areStartConditionsMet()) return false
    return getNextFeaturedPopupModel() != null
  }

  override fun getProductDetails(productCode: String): Single<StoreProduct> {
    return shopHelper.observeProduct(productCode)
  }

  override suspend fun getNextFeaturedPopupModel(): AdsPopupModel? {
    return withContext(Dispatchers.IO) {
      findFirstUnshownItem()?.let { item ->
        val type = Feature.Type.fromValue(item.type)
        // A product popup without a link is a direct purchase offer; for example, type PRODUCT
        // with a null link gives forPurchase true, while any link or other type gives false.
        val forPurchase = type == Feature.Type.PRODUCT && item.link == null
        AdsPopupModel(
          id = item.featureId,
          imageUrl = item.imageUrl,
          imageCaption = item.url,
          description = item.description,
          image = item.image,
          type = type!!,
          lotId = item.lotId?.toInt(),
          productCode = item.productCode,
          title = item.title,
          thumbnail = item.thumbnailUrl,
          forPurchase = forPurchase,
          payload = item.payload
        )
      }
    }
  }

  override fun markPopupShown(adsPopupId: String) {
    // The set from SharedPreferences must not be modified in place, so it is copied first; adding
    // an id that is already recorded leaves the stored set unchanged.
    val ids = getShownPopupIds().toMutableSet()
    ids.add(adsPopupId)
    sharedPreferences.edit()
      .putStringSet(SHOWN_AD_BILLING_POPUPS_IDS, ids)
      .apply()
  }

  fun isPopupAvailable(adsPopupId: String): Boolean {
    return adsPopupId.isNotEmpty()
        && !getShownPopupIds().contains(adsPopupId)
  }

  private fun getShownPopupIds(): Set<String> {
    return sharedPreferences.getStringSet(SHOWN_AD_BILLING_POPUPS_IDS, emptySet()) ?: emptySet()
  }

  private fun findFirstUnshownItem(): FeaturedPopup? {
    return dataController.popups
      .firstOrNull { isEligible(it) }
  }

  private fun isProductOwned(productCode: String): Boolean {
    return packagesRepository.hasPackage(productCode)
  }

  /**
   * Short-circuiting means ownership is queried only for PRODUCT popups; a popup is rejected if
   * already shown, if its id is empty, or if its product code is owned.
   */
  private fun isEligible(item: FeaturedPopup): Boolean {
    val isPurchased = Feature.Type.fromValue(item.type) == Feature.Type.PRODUCT
        && isProductOwned(item.productCode)
    return isPopupAvailable(item.featureId) && !isPurchased
  }

  companion object {
    private const val AD_SHARED_PREFERENCES = "ads_popups"
    private const val SHOWN_AD_BILLING_POPUPS_IDS = "shown_ads_popups_ids"
  }
}
