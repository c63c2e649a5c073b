/*
 * Drives the discount subscription offer dialog. When a view attaches, it shows a background
 * chosen by flavor, loads the monthly and annual base and discounted prices, then reports the show
 * to the offer manager. Plan clicks either open the maintenance popup through the router or start
 * a billing purchase. The product, plan, offer id and paywall source for that purchase all follow
 * the offer's flavor. View updates go through the nullable view, so they are skipped when no view
 * is attached.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import app.device.DeviceInfo
import subscription.offer.SubscriptionOfferResources
import subscription.offers.Flavor
import subscription.offers.SubscriptionDiscountOffer

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

class SubscriptionDiscountOfferPresenterImpl(
    coroutineScope: CoroutineScope,
    private val offer: SubscriptionDiscountOffer,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val subscriptionInteractor: SubscriptionProvider,
    private val maintenanceManager: MaintenanceManager,
    private val router: OfferRouter,
    private val billingSystem: BillingSystem,
    private val deviceHelper: DeviceInfo,
) : BasePresenter<SubscriptionDiscountOfferView>(coroutineScope), SubscriptionDiscountPresenter {

    override fun attachView(view: SubscriptionDiscountOfferView) {
        super.attachView(view)
        // If getResources returns null, init is never called, but prices still load and the show
        // is still reported.
        coroutineScope.launch {
            subscriptionOfferManager.getResources()?.let {
                // The tablet check is passed as isVertical, so tablets get the vertical background
                // and other devices the horizontal one.
                val bg = pickBackground(offer.type, it, deviceHelper.isTablet720())
                this@SubscriptionDiscountOfferPresenterImpl.view?.init(offer, bg)
            }
            // loadPrice starts its own coroutine, so onShow runs right away without waiting for
            // prices.
            loadPrice()
            subscriptionOfferManager.onShow()
        }
    }

    private fun pickBackground(
        type: Flavor,
        resources: SubscriptionOfferResources,
        isVertical: Boolean,
    ): File {
        return when (type) {
            Flavor.CARAMEL -> if (isVertical) resources.bgVerticalCaramel else resources.bgHorizontalCaramel
            Flavor.CHOCOLATE -> if (isVertical) resources.bgVerticalChocolate else resources.bgHorizontalChocolate
            Flavor.SWEET -> if (isVertical) resources.bgVerticalSweet else resources.bgHorizontalSweet
        }
    }

    private fun loadPrice() {
        coroutineScope.launch {
            view?.setLoadingVisibility(true)

            // Cancellation and other runtime errors propagate; HTTP errors and checked failures are swallowed
            val result: Result<Map<String, ProductDetails2>> = try {
                Result.success(subscriptionInteractor.requestSubscriptions())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // Failures produce no view update.
            result.onSuccess {
                showMonthlyPrice(it)
                showAnnualPrice(it)
                view?.setLoadingVisibility(false)
            }
        }
    }

    /**
     * The discount offer id and the price lookup must use the same flavor mapping as
     * onMonthlyClick, so the shown discount matches the purchased one. If the product is missing
     * from the map, the monthly price is left unset.
     */
    private fun showMonthlyPrice(subscriptions: Map<String, ProductDetails2>) {
        val offerId = getMonthlyOfferId(offer.type)
        subscriptions["subscription_1month"]?.let {
            val (price, discountPrice) = getFormattedPrices(it, offerId)
            view?.initMonthlyPrice(
                price,
                discountPrice,
                offer.discount,
            )
        }
    }

    private fun showAnnualPrice(subscriptions: Map<String, ProductDetails2>) {
        val offerId = getAnnualOfferId(offer.type)
        subscriptions["subscription_1year"]?.let {
            val (price, discountPrice) = getFormattedPrices(it, offerId)
            view?.initAnnuallyPrice(
                price,
                discountPrice,
                offer.discount,
            )
        }
    }

    /**
     * The offer parameter shadows the offer field and holds an offer id string. A missing base
     * price or a missing offer price becomes an empty string rather than skipping the view call.
     */
    private fun getFormattedPrices(
        productDetails: ProductDetails2,
        offer: String,
    ): Pair<String, String> {
        val price = productDetails.subscriptionBasePrice?.formattedPrice ?: ""
        val discountPrice = productDetails.getSubscriptionOfferPrice(offer)?.formattedPrice ?: ""
        return Pair(price, discountPrice)
    }

    override fun onCloseClick() {
        view?.exit()
    }

    /**
     * For example, a CHOCOLATE offer subscribes to subscription_1month, plan p1m, offer
     * discount50for3months, with source Discount50for3months.
     */
    override fun onMonthlyClick() {
        subscribe(
            "subscription_1month",
            "p1m",
            getMonthlyOfferId(offer.type),
            getMonthlyLocation(offer.type),
        )
    }

    override fun onAnnuallyClick() {
        subscribe(
            "subscription_1year",
            "p1y",
            getAnnualOfferId(offer.type),
            getAnnualLocation(offer.type),
        )
    }

    private fun subscribe(
        subscriptionId: String,
        planId: String,
        offerId: String,
        location: PaywallSource,
    ) {
        // The maintenance check runs on each click, so a purchase started while maintenance is
        // running shows the popup instead of reaching billing.
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenance()
        } else {
            billingSystem.subscribeItem(
                SubscriptionOfferDetails(subscriptionId, planId, offerId),
                SubscriptionInfo(location),
            )
        }
    }

    /**
     * Each flavor maps to a fixed paywall source. These four mappings must keep CARAMEL, CHOCOLATE
     * and SWEET aligned with the same discount step.
     */
    private fun getMonthlyLocation(type: Flavor): PaywallSource {
        return when (type) {
            Flavor.CARAMEL -> PaywallSource.Discount25for3months
            Flavor.CHOCOLATE -> PaywallSource.Discount50for3months
            Flavor.SWEET -> PaywallSource.Discount75for3months
        }
    }

    private fun getMonthlyOfferId(type: Flavor): String {
        return when (type) {
            Flavor.CARAMEL -> "discount25for3months"
            Flavor.CHOCOLATE -> "discount50for3months"
            Flavor.SWEET -> "discount75for3months"
        }
    }

    private fun getAnnualLocation(type: Flavor): PaywallSource {
        return when (type) {
            Flavor.CARAMEL -> PaywallSource.Discount25for1year
            Flavor.CHOCOLATE -> PaywallSource.Discount50for1year
            Flavor.SWEET -> PaywallSource.Discount75for1year
        }
    }

    private fun getAnnualOfferId(type: Flavor): String {
        return when (type) {
            Flavor.CARAMEL -> "discount25for1year"
            Flavor.CHOCOLATE -> "discount50for1year"
            Flavor.SWEET -> "discount75for1year"
        }
    }
}
