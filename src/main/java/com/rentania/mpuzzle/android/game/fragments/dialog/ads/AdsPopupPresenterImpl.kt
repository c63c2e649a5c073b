/*
 * Drives the ads popup. Attaching a view starts a load that first fetches the remote product on
 * the io scheduler when the model asks for it, then hands the model to the view on the main
 * thread. The subscription is kept in a CompositeDisposable that is created on each attach and
 * disposed on detach, so attachView must run before detachView. Clicks dispatch on featuredType to
 * the router or the billing system, and closing the dialog sends an analytics event.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.errors.FilteringErrorConsumer
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseInfo
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.catalog.FeaturedItem
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class AdsPopupPresenterImpl(
        coroutineScope: CoroutineScope,
        private val isFirstLaunch: Boolean,
        private val adsPopupModel: AdsPopupModel,
        private val adsPopupManager: AdsPopupManager,
        private val adsPopupRouter: AdsPopupRouter,
        private val analyticsManager: EvritoAnalyticsManager,
        private val billingSystem: BillingSystem
) : BasePresenter<AdsPopupView>(coroutineScope), AdsPopupPresenter {

    /**
     * Created anew in each attachView; because it is lateinit, reading it before the first attach
     * throws.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun attachView(view: AdsPopupView) {
        super.attachView(view)

        compositeDisposable = CompositeDisposable()

        subscribePopup(isFirstLaunch, adsPopupModel)
    }

    private fun subscribePopup(isFirstLaunch: Boolean, adsPopupModel: AdsPopupModel) {
        compositeDisposable.add(
                loadPopupModel(adsPopupModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ it?.let { model -> applyPopupModel(isFirstLaunch, model) } }, (FilteringErrorConsumer {
                            when (it) {
                                is ProductNotFoundException -> adsPopupRouter.showGetPackageInfoError()
                            }
                        }))
        )
    }

    private fun applyPopupModel(isFirstLaunch: Boolean, adsPopupModel: AdsPopupModel) {
        view?.setPopupData(adsPopupModel)

        if (isFirstLaunch) {
            // The shown id is recorded only on first launch, and only after the view has received
            // the data.
            adsPopupManager.setShownAdsPopupId(adsPopupModel.featuredId)
        }
    }

    // Loads the remote product first when the popup needs it, then emits the same model
    private fun loadPopupModel(adsPopupModel: AdsPopupModel): Single<AdsPopupModel> {
        // Skips the remote load when it is not requested or there is no productCode, e.g.
        // needDownloadProduct = true with productCode = null emits the model at once.
        return if (!adsPopupModel.needDownloadProduct || adsPopupModel.productCode == null) {
            Single.just(adsPopupModel)
        } else {
            // The loaded product itself is discarded, so only success matters; a failed load stops
            // the model from reaching the view.
            adsPopupManager.loadRemoteProduct(adsPopupModel.productCode)
                    .map { adsPopupModel }
        }
    }

    override fun detachView() {
        super.detachView()

        // Cancels a pending load so its result is not applied after the view detaches.
        compositeDisposable.dispose()
    }

    override fun navigateFromPopup(adsPopupModel: AdsPopupModel) {
        // Each type reads its own field. If that field is null the click does nothing, and types
        // outside these four are ignored.
        when (adsPopupModel.featuredType) {
            FeaturedItem.FeatureType.CATEGORY -> adsPopupModel.categoryId?.let { adsPopupRouter.moveCategory(it) }
            FeaturedItem.FeatureType.PRODUCT -> adsPopupModel.productCode?.let { adsPopupRouter.moveProduct(it) }
            // An empty link is treated like a missing one and opens nothing.
            FeaturedItem.FeatureType.OTHER -> adsPopupModel.link?.takeIf { it.isNotEmpty() }?.let { adsPopupRouter.openUrl(it) }
            FeaturedItem.FeatureType.INAPP -> adsPopupModel.inAppId?.let {
                billingSystem.purchaseItem(it, PurchaseInfo(purchaseFromLocation = PurchaseLocation.ServerAdPopup))
            }
            else -> Unit
        }
    }

    override fun sendDialogClosedEvent(isContinued: Boolean) {
        // The source label is fixed and matches the ServerAdPopup purchase location used for
        // in-app purchases.
        analyticsManager.sendAdsPopupDialogClosed("ServerAdPopup", isContinued, adsPopupModel.featuredId, adsPopupModel.game)
    }
}
