/*
 * Fetches subscription products from the billing system and turns them into week offers, dialog
 * state and a charity yearly item. Every fetch goes through requestSubscriptions, which suspends
 * until ProductsCallback resumes it with the product map or an exception. The other methods pick
 * products by key from that map, and billing purchases are filtered to subscription ids and
 * exposed as a Flow.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PricingPhase
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubscriptionInteractorImpl(
    private val billingSystem: BillingSystem,
    private val startConditions: StartConditionsChecker
) : SubscriptionProvider {

    /**
     * Turns the callback API into a suspend call, resumed at most once by ProductsCallback.
     */
    override suspend fun requestSubscriptions(): Map<String, ProductDetails2> =
        suspendCancellableCoroutine { c ->
            billingSystem.requestSubscriptionsAsync(ProductsCallback(c))
        }

    /**
     * Gives an empty list when the weekly product or its offers are missing, or on either request
     * exception; other errors propagate.
     */
    override suspend fun getSubscriptionWeekOffers() = try {
        requestSubscriptions()["subscription_1week"]?.subscriptionOffers ?: emptyList()
    } catch (e: RequestProductsException) {
        emptyList()
    } catch (e: SubscriptionsRequestException) {
        emptyList()
    }

    /**
     * Each read builds a new Flow over the Rx purchase stream, keeping only purchases whose id is
     * a subscription id.
     */
    override val subscriptionPurchasedPublisher: Flow<PurchaseData>
        get() = billingSystem.purchasePublisher
            .filter { isSubscribePurchase(it) }
            .asFlow()

    /**
     * HttpException is caught before RuntimeException, which it extends, so HTTP errors give null
     * while cancellation and other runtime errors are rethrown; a fetched map is then turned into
     * state.
     */
    override suspend fun getSubscriptionState() = try {
        requestSubscriptions()
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        null
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Throwable) {
        null
    }
        ?.let { createSubscribeState(it) }

    override suspend fun getCharitySubscriptionAsync() =
        requestSubscriptions()["subscription_1year"]
            ?.let { product ->
                val offerId = "p1y-charity"
                // Takes the infinitely recurring price phase of the charity base plan; this item
                // never carries a sale.
                val yearOffer = product.subscriptionOffers
                    ?.find { it.basePlanId == offerId }
                    ?.prices
                    ?.find { it.recurrenceMode == PricingPhase.INFINITE_RECURRING }
                SubscriptionItem(
                    id = product.id,
                    price = yearOffer!!.formattedPrice,
                    sale = null
                )
            }
            ?: throw SubscribeException("No charity year subscription")

    private fun isSubscribePurchase(purchasedItem: PurchaseData) =
        ProductIds.isSubscribeId(purchasedItem.inAppId)

    /**
     * Returns null unless week, month and year products are all present, e.g. a map without the
     * yearly key gives null.
     */
    private suspend fun createSubscribeState(subscriptions: Map<String, ProductDetails2>): SubscribeState? {
        val weekProduct = subscriptions["subscription_1week"] ?: return null
        val monthProduct = subscriptions["subscription_1month"] ?: return null
        val yearProduct = subscriptions["subscription_1year"] ?: return null

        // Show free trial sale (if exists)
        val freeTrialOffer = if (startConditions.isSubscriptionTrialMet()) {
            // The trial price is looked up only when the start conditions allow a trial; with no
            // freetrial offer the weekly item has no sale.
            weekProduct.getSubscriptionOfferPrice("freetrial")
        } else null

        return SubscribeState(
            createSubscribeItem(weekProduct, freeTrialOffer?.let { sale ->
                QualaVan(SaleType.ATTENTION, sale.formattedPrice, sale.billingCycleCount, "freetrial") }),
            createSubscribeItem(monthProduct, null),
            createSubscribeItem(yearProduct, null)
        )
    }

    private fun createSubscribeItem(product: ProductDetails2, sale: QualaVan?) =
        SubscriptionItem(product.id, product.price, sale)

    class ProductsCallback(
        val continuation: CancellableContinuation<Map<String, ProductDetails2>>
    ) : BillingSystem.ProductsListener {

        override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
            // Skips the call once the continuation is cancelled or already resumed.
            if (continuation.isActive) {
                continuation.resume(products)
            }
        }

        override fun onGetError(throwable: Throwable) {
            if (continuation.isActive) {
                // Other errors become SubscriptionsRequestException, which
                // getSubscriptionWeekOffers turns into an empty list.
                if (throwable is RequestProductsException) {
                    continuation.resumeWithException(throwable)
                } else {
                    continuation.resumeWithException(SubscriptionsRequestException())
                }
            }
        }
    }
}
