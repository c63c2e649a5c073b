/*
 * Drives a discount-offer screen for one SubscriptionOffer2. Attaching a view shows the offer's
 * background from the stored snapshot, then loads product details and shows the full and
 * discounted monthly and yearly prices. The offer's Flavor selects every flavored value through
 * the companion lookups: the background files, the offer ids and the BlockKind locations. A
 * purchase goes to the billing system unless maintenance is active, in which case the router shows
 * the maintenance screen instead.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope

internal class SubscriptionDiscountOfferPresenter(
    coroutineScope: CoroutineScope,
    private val offer: SubscriptionOffer2,
    private val subscriptionOfferManager: SnapshotStore,
    private val subscriptionInteractor: ProductRepository,
    private val maintenanceManager: MaintenanceManager,
    private val router: NavigationAction,
    private val billingSystem: BillingSystem2,
    private val deviceHelper: DeviceHelper
) : BasePresenter2<DiscountOfferView>(coroutineScope), DiscountOfferContract {

    override fun attachView(view: DiscountOfferView) {
        super.attachView(view)
        // The offer is shown only when readSnapshot returns non-null, but prices load either way.
        // loadPrices starts its own coroutine, so clearCache runs without waiting for the product
        // details.
        presenterScope().launch {
            subscriptionOfferManager.readSnapshot()?.let { resources ->
                val bgFile: File = resolveResourceFile(offer.type(), resources, deviceHelper.isVertical())
                this@SubscriptionDiscountOfferPresenter.view?.showOffer(offer, bgFile)
            }
            loadPrices()
            subscriptionOfferManager.clearCache()
        }
    }

    /**
     * The when has no else branch, so it must list every Flavor; for example, CHOCOLATE with
     * isVertical false gives bgHorizontalChocolate.
     */
    private fun resolveResourceFile(
        type: Flavor, resources: SubscriptionOfferResources, isVertical: Boolean
    ): File = when (type) {
        Flavor.CARAMEL -> if (isVertical) resources.bgVerticalCaramel else resources.bgHorizontalCaramel
        Flavor.CHOCOLATE -> if (isVertical) resources.bgVerticalChocolate else resources.bgHorizontalChocolate
        Flavor.SWEET -> if (isVertical) resources.bgVerticalSweet else resources.bgHorizontalSweet
    }

    private fun loadPrices() {
        presenterScope().launch {
            view?.showLoading(isLoading = true)
            // The order of the catches matters: a retrofit2 HttpException is a RuntimeException,
            // so it must be caught before the RuntimeException branch or it would be rethrown.
            // Cancellation and other runtime exceptions propagate, while any other Throwable
            // becomes a failure result.
            val result: Result<Map<String, ProductInfo2>> = try {
                Result.success(subscriptionInteractor.getProductDetails())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Prices are applied and the loading indicator is hidden only on success; a failure
            // changes nothing further in the view.
            result.getOrNull()?.let {
                applyMonthlyPrice(it)
                applyYearlyPrice(it)
                view?.showLoading(isLoading = false)
            }
        }
    }

    private fun applyMonthlyPrice(subscriptions: Map<String, ProductInfo2>) {
        val key = getMonthlyDiscountKey(offer.type())
        // If the map lacks this product key, no monthly price is shown. For CARAMEL, the
        // discounted price comes from the offer "discount25for3months".
        subscriptions["subscription_1month"]?.let { product ->
            val (full, discounted) = extractPrices(product, key)
            view?.showMonthlyPrice(full, discounted, offer.discountInfo())
        }
    }

    private fun applyYearlyPrice(subscriptions: Map<String, ProductInfo2>) {
        val key = getYearlyDiscountKey(offer.type())
        subscriptions["subscription_1year"]?.let { product ->
            val (full, discounted) = extractPrices(product, key)
            view?.showYearlyPrice(full, discounted, offer.discountInfo())
        }
    }

    /**
     * The first value is the default offer's price and the second is the price for the named
     * offer; either one, if missing, becomes an empty string.
     */
    private fun extractPrices(
        product: ProductInfo2, offer: String
    ): Pair<String, String> =
        (product.defaultOffer?.formattedPrice ?: "") to
            (product.getPricingPhaseForOffer(offer)?.formattedPrice ?: "")

    /**
     * Returns Unit when no view is attached.
     */
    override fun onCloseClick() = view?.close() ?: Unit

    override fun onMonthlyClick() = purchaseSubscription(
        subscriptionId = "subscription_1month",
        planId = "p1m",
        offerId = getMonthlyDiscountKey(offer.type()),
        location = getMonthlyDiscountEnum(offer.type())
    )

    override fun onYearlyClick() = purchaseSubscription(
        subscriptionId = "subscription_1year",
        planId = "p1y",
        offerId = getYearlyDiscountKey(offer.type()),
        location = getYearlyDiscountEnum(offer.type())
    )

    private fun purchaseSubscription(
        subscriptionId: String, planId: String, offerId: String, location: BlockKind
    ) {
        // Maintenance is checked first; while it is active, no subscription request is sent.
        if (maintenanceManager.isMaintenanceActive()) {
            router.showMaintenance()
            return
        }
        // For example, a yearly click with SWEET sends product subscription_1year, plan p1y, offer
        // discount75for1year and location Discount75for1year.
        billingSystem.subscribe(
            selectedSubscriptionOffer = SubscriptionOfferDetails(
                subscriptionProductId = subscriptionId,
                basePlanId = planId,
                offerId = offerId
            ),
            subscribeInfo = SubscribeInfo(location)
        )
    }

    companion object {

        /**
         * The monthly and yearly keys and BlockKind values go together for each Flavor, so a new
         * Flavor needs a branch in all four lookups.
         */
        private fun getMonthlyDiscountKey(type: Flavor): String = when (type) {
            Flavor.CARAMEL -> "discount25for3months"
            Flavor.CHOCOLATE -> "discount50for3months"
            Flavor.SWEET -> "discount75for3months"
        }

        private fun getMonthlyDiscountEnum(type: Flavor): BlockKind = when (type) {
            Flavor.CARAMEL -> BlockKind.Discount25for3months
            Flavor.CHOCOLATE -> BlockKind.Discount50for3months
            Flavor.SWEET -> BlockKind.Discount75for3months
        }

        private fun getYearlyDiscountKey(type: Flavor): String = when (type) {
            Flavor.CARAMEL -> "discount25for1year"
            Flavor.CHOCOLATE -> "discount50for1year"
            Flavor.SWEET -> "discount75for1year"
        }

        private fun getYearlyDiscountEnum(type: Flavor): BlockKind = when (type) {
            Flavor.CARAMEL -> BlockKind.Discount25for1year
            Flavor.CHOCOLATE -> BlockKind.Discount50for1year
            Flavor.SWEET -> BlockKind.Discount75for1year
        }
    }
}
