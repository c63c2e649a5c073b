/*
 * Wires the shop components: createProductFilters and createRecommendationLogger supply the inputs
 * to createDataController, and createRecommendationStore wraps the resulting repository in a
 * CoreApi. Each call builds a new instance, and the class keeps no state.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.billing.BillingSystem

internal class CoreModule {

    fun createDataController(
        context: Context,
        productFilters: ProductFilters,
        shopRecommendationLogger: BillingSystem
    ): ShopRepository {
        return ShopRepository2(context, productFilters, shopRecommendationLogger)
    }

    fun createRecommendationStore(dataController: ShopRepository): CoreApi {
        return PuzzleAnniversaryChecker(dataController)
    }

    fun createProductFilters(repository: PuzzleRepository3, subscribeManager: SubscriptionManager): ProductFilters {
        return ProductQueryBuilder(repository, subscribeManager)
    }

    fun createRecommendationLogger(): BillingSystem {
        return ShopRecommendationsLogger()
    }
}
