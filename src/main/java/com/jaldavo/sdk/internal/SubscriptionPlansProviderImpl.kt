/*
 * Builds the subscription state by gathering discounts for a display mode and passing them to the
 * product repository. Providers for that mode are queried in turn and their lists joined. Failed
 * HTTP calls and failures that are not runtime exceptions are logged and count as no discounts.
 */
package com.jaldavo.sdk.internal

import retrofit2.HttpException
import java.util.concurrent.CancellationException
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState

class SubscriptionPlansProviderImpl(
    private val subscriptionInteractor: ProductRepository,
    private val discountsProviders: Set<@JvmSuppressWildcards DiscountsProvider>
) : SubscriptionPlansProvider {

    override suspend fun getSubscriptionState(plansType: DisplayMode2): SubscribeState {
        val discounts = getDiscounts(plansType)
        return subscriptionInteractor.applyDiscounts(discounts)
    }

    private suspend fun getDiscounts(plansType: DisplayMode2): List<SubscriptionDiscount> {
        // DEFAULT mode skips every provider and applies an empty discount list.
        if (plansType == DisplayMode2.DEFAULT) {
            return listOf()
        }
        val providers = discountsProviders.filter { it.plansType == plansType }
        val result = providers.flatMap {
            try {
                it.getDiscounts()
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Logger5.logError(e, "Failed to get subscription discounts for $plansType")
                listOf()
            } catch (e: RuntimeException) {
                // other runtime errors are not swallowed
                throw e
            } catch (e: Throwable) {
                // Only Throwables that are not RuntimeExceptions, such as IOException, reach here
                // and yield no discounts.
                Logger5.logError(e, "Failed to get subscription discounts for $plansType")
                listOf()
            }
        }
        Logger5.log("Subscription discounts for $plansType: $result")
        return result
    }
}
