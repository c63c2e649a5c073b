/*
 * Opens a review and reports which route it took. It uses in-app review when the strategy allows
 * it, and the external store otherwise. The result stays IN_APP_REVIEW unless the fallback runs
 * before open returns. In that case the store is opened and the result becomes EXTERNAL_STORE.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.OpenStoreStrategyFactory

internal class RateItRouterImpl(
  private val storeStrategyFactory: OpenStoreStrategyFactory,
  private val inAppReviewStrategy: InAppReviewStrategy,
) : RateItRouter {

  override suspend fun openReview(): ReviewMethod {
    return if (inAppReviewStrategy.shouldShowInAppReview()) {
      var reviewMethod = ReviewMethod.IN_APP_REVIEW
      inAppReviewStrategy.open {
        openStore()
        reviewMethod = ReviewMethod.EXTERNAL_STORE
      }
      reviewMethod
    } else {
      openStore()
      ReviewMethod.EXTERNAL_STORE
    }
  }

  override fun openStore() {
    // Does nothing when the factory returns no strategy.
    storeStrategyFactory.getOpenStoreStrategy()?.openStore()
  }
}
