/*
 * Drives the one-week free-trial subscription screen. On attach it reads cached offer resources,
 * shows the offer with a background picked by device type, then starts a separate price load and
 * clears the cache. The price comes from the product repository's "subscription_1week" entry. A
 * buy click either closes through the CloseListener while maintenance is active, or starts a
 * billing purchase for the fixed week plan and three-day trial.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class SubscriptionTrialOfferPresenterImpl(
    coroutineScope: CoroutineScope,
    private val offer: SubscriptionTrialOffer,
    private val subscriptionOfferManager: SnapshotStore,
    private val subscriptionInteractor: ProductRepository,
    private val maintenanceManager: MaintenanceManager,
    private val router: CloseListener,
    private val billingSystem: BillingSystem,
    private val deviceHelper: DeviceHelper,
) : BasePresenter<SubscriptionTrialOfferView>(coroutineScope), SubscriptionTrialOfferPresenter {

    /**
     * initPrice launches its own coroutine and returns at once, so clearCache runs right after the
     * snapshot read without waiting for the price. If no snapshot exists, the offer is not shown,
     * but the price still loads.
     */
    override fun attachView(view: SubscriptionTrialOfferView) {
        super.attachView(view)
        presenterScope.launch {
            val subscriptionOfferResources = subscriptionOfferManager.readSnapshot()
            if (subscriptionOfferResources != null) {
                val isTablet = deviceHelper.isTablet
                val backgroundFile = pickFile(subscriptionOfferResources, isTablet)
                this@SubscriptionTrialOfferPresenterImpl.view?.showOffer(offer, backgroundFile)
            }
            initPrice()
            subscriptionOfferManager.clearCache()
        }
    }

    /**
     * The loading indicator is switched on first and switched off in the success branch.
     */
    private fun initPrice() {
        presenterScope.launch {
            view?.showLoading(true)
            // HTTP and other non-runtime failures leave the price unset; cancellation and runtime errors propagate
            val productDetails = try {
                Result.success(subscriptionInteractor.getProductDetails())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }.getOrNull()
            if (productDetails != null) {
                // A missing product key, default offer or price yields an empty string, which is
                // still shown.
                val price = productDetails["subscription_1week"]?.defaultOffer?.formattedPrice.orEmpty()
                view?.showPrice(price)
                view?.showLoading(false)
            }
        }
    }

    /**
     * True selects the vertical background; attachView passes the tablet flag here.
     */
    private fun pickFile(
        resources: SubscriptionOfferResources,
        isVertical: Boolean
    ) = if (isVertical) {
        resources.bgVerticalChocolate
    } else {
        resources.bgHorizontalChocolate
    }

    override fun onCloseClick() {
        view?.close()
    }

    /**
     * During maintenance, no purchase starts and the screen's close listener is called instead.
     */
    override fun onBuyClick() {
        if (maintenanceManager.isMaintenanceActive) {
            router.onClose()
        } else {
            billingSystem.purchase(
                SubscriptionOfferDetails(
                    "subscription_1week",
                    "p1w",
                    "freetrial3days"
                ), SubscribeInfo(PopupType.FreeTrial3days)
            )
        }
    }

}
