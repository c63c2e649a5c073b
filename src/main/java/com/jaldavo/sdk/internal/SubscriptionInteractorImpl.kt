/*
 * Loads subscription products from the billing system and turns them into prices, offers and
 * purchase updates for the subscription screens. Every product query goes through
 * getProductDetails, which suspends until ProductsCallback hands back a product map keyed by
 * product id or an error. getSubscriptionState needs the week, month and year products and chooses
 * one sale per product: a matching discount first, then, for the week product only, a free trial.
 * The other queries each read a single product and handle a missing one in their own way: an empty
 * list, a SubscribeException or a null result.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeException
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsRequestException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState

internal class SubscriptionInteractorImpl(
    private val billingSystem: BillingSystem2,
    private val startConditions: StartConditionsInteractor,
) : ProductRepository {

    /**
     * Catch order matters: cancellation is rethrown so coroutine cancellation still works, and
     * HttpException must come before the broader RuntimeException, which is rethrown. Any other
     * Throwable gives null.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getSubscriptionState(discounts: List<SubscriptionDiscount>): SubscribeState? {
        val products = try {
            getProductDetails()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            return null
        } catch (e: RuntimeException) {
            throw e
        } catch (t: Throwable) {
            return null
        }
        return createSubscribeState(products, discounts)
    }

    /**
     * Passes on only purchases whose product id ProductIdChecks counts as a subscription.
     */
    override fun observeStatus(): DataFlow<PurchaseInfo> {
        return billingSystem.observePurchases()
            .filter { it.isPurchasedItem }
            .toDataFlow()
    }

    /**
     * Both callback error types give an empty list, as does a missing week product or one with no
     * offers.
     */
    override suspend fun getSubscriptionWeekOffers(): List<OfferDetails> {
        val products = try {
            getProductDetails()
        } catch (e: RequestProductsException) {
            return emptyList()
        } catch (e: SubscriptionsRequestException) {
            return emptyList()
        }
        return products["subscription_1week"]
            ?.subscriptionOffers
            .orEmpty()
    }

    /**
     * Bridges the callback API to a coroutine; ProductsCallback resumes it exactly once.
     */
    override suspend fun getProductDetails(): Map<String, ProductInfo2> {
        return suspendCancellableCoroutine<Map<String, ProductInfo2>> { cont ->
            billingSystem.requestSubscriptionProducts(ProductsCallback(cont))
        }
    }

    /**
     * A missing year product throws SubscribeException, while a missing "p1y-charity" plan or
     * finite-recurrence price fails at the !! with a NullPointerException.
     */
    override suspend fun getCharitySubscriptionAsync(): SubscriptionItem {
        val productInfo = getProductDetails()["subscription_1year"]
            ?: throw SubscribeException("No charity year subscription")
        val price = productInfo
            .subscriptionOffers
            ?.firstOrNull { it.basePlanId == "p1y-charity" }
            ?.prices
            ?.firstOrNull { it.recurrenceMode == SubscriptionPriceInfo.finiteRecurrenceMode }!!

        return SubscriptionItem(productInfo.id, price.formattedPrice, null)
    }

    private fun findDiscountSale(
        product: ProductInfo2,
        discounts: List<SubscriptionDiscount>,
    ): SubscriptionOffer2? {

        // Discounts are tried in list order. The first one for this product whose offer has an
        // infinite-recurrence price wins. For example, with two month discounts where the first
        // offer is absent, the first is logged and skipped by return@forEach, and the second is
        // returned.
        discounts.filter { discount ->
            discount.sku == product.id
        }.forEach { discount ->
            val infinitePrice = product.subscriptionOffers
                .orEmpty()
                .firstOrNull { offer ->
                    offer.basePlanId == discount.basePlanId && offer.offerId == discount.offerId
                }
                ?.prices
                ?.firstOrNull { priceInfo ->
                    priceInfo.recurrenceMode == SubscriptionPriceInfo.infiniteRecurrenceMode
                }
                ?: let {
                    Logger5.Logger2.log("Subscription discount ${discount.offerId} not available for ${product.id}")
                    return@forEach
                }
            return SubscriptionOffer2(
                PriorityLevel.REGULAR,
                infinitePrice.formattedPrice,
                infinitePrice.billingCycleCount,
                discount.offerId,
                discount
            )
        }

        return null
    }

    private suspend fun createSubscribeState(
        subscriptions: Map<String, ProductInfo2>,
        discounts: List<SubscriptionDiscount>,
    ): SubscribeState? {
        // All three products are required; if any one is absent, no state is built.
        val oneWeek = subscriptions["subscription_1week"]
            ?: return null
        val oneMonth = subscriptions["subscription_1month"]
            ?: return null
        val oneYear = subscriptions["subscription_1year"]
            ?: return null
        val withTrial = startConditions.isFreeTrialAvailable()
        // A trial is offered only when start conditions allow it and the week product has a
        // "freetrial" pricing phase.
        val trialDeal = if (withTrial) {
            oneWeek.getPricingPhaseForOffer("freetrial")
                ?.let {
                    SubscriptionOffer2(
                        PriorityLevel.ATTENTION, it.formattedPrice, it.billingCycleCount,
                        "freetrial"
                    )
                }
        } else {
            null
        }
        // On the week product a discount sale takes precedence over the trial, so the trial
        // appears only when no discount applies.
        return SubscribeState(
            weekSubscriptionInfo = oneWeek.toSubscriptionInfo(
                findDiscountSale(oneWeek, discounts) ?: trialDeal
            ),
            monthSubscriptionInfo = oneMonth.toSubscriptionInfo(
                findDiscountSale(oneMonth, discounts)
            ),
            yearSubscriptionInfo = oneYear.toSubscriptionInfo(
                findDiscountSale(oneYear, discounts)
            ),
        )
    }

    /**
     * Keeps the product's own regular price and attaches the chosen sale, or null if there is
     * none.
     */
    private fun ProductInfo2.toSubscriptionInfo(sale: SubscriptionOffer2?): SubscriptionItem {
        return with(this) {
            SubscriptionItem(
                id = id,
                price = price,
                sale = sale
            )
        }
    }

    /**
     * The isActive checks make calls that arrive after cancellation or after a first resume do
     * nothing, so the continuation is never resumed twice.
     */
    private class ProductsCallback(
        private val continuation: CancellableContinuation<Map<String, ProductInfo2>>,
    ) : BillingSystem2.BillingCallback {

        override fun onProductsLoaded(products: Map<String, ProductInfo2>) {
            if (continuation.isActive) {
                continuation.resume(products)
            }
        }

        override fun onError(throwable: Throwable) {
            if (continuation.isActive) {
                // Errors other than RequestProductsException are replaced with a new
                // SubscriptionsRequestException, and the original throwable is dropped.
                when (throwable) {
                    is RequestProductsException -> continuation.resumeWithException(throwable)
                    else -> continuation.resumeWithException(SubscriptionsRequestException())
                }
            }
        }
    }

    private val PurchaseInfo.isPurchasedItem: Boolean
        get() {
            return ProductIdChecks.isSubscription(productId)
        }
}
