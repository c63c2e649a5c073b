/*
 * Supplies the parts of the rate-it flow: a Play ReviewManager, a review strategy chosen per
 * store, a router built on that strategy, and a presenter running in this module's coroutine
 * scope. The strategy feeds the router and the router feeds the presenter, so they must be built
 * in that order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.GalaxyStoreReviewStrategy
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import app.di5.StoreStrategyFactory

class ReviewModule(private val coroutineScope: CoroutineScope) {

    fun provideReviewManager(mainActivity: MainActivity): ReviewManager {
        return ReviewManagerFactory.create(mainActivity)
    }

    fun provideReviewStrategy(
        reviewManager: ValueProvider<ReviewManager>,
        mainActivity: MainActivity,
    ): AvailabilityGate {
        // Galaxy Store builds use GalaxyStoreReviewStrategy, and all others use
        // InAppReviewStrategyImpl. reviewManager.get is called only in that second branch.
        return if (PlatformInfo2.isGalaxyStore())
            GalaxyStoreReviewStrategy(mainActivity)
        else InAppReviewStrategyImpl(reviewManager.get(), mainActivity)
    }

    fun provideRateItRouter(
        storeStrategyFactory: StoreStrategyFactory,
        inAppReviewStrategy: AvailabilityGate
    ): ValueFetcher {
        return StoreReviewLauncher(storeStrategyFactory, inAppReviewStrategy)
    }

    fun provideRateItManager(
        rateItManager: RateItManager,
        rateItRouter: ValueFetcher,
        evritoAnalyticsManager: AnalyticsManager,
    ): RatingView {
        // The presenter runs in the coroutine scope given to this module's constructor.
        return RateItDialogPresenter(
            coroutineScope, rateItManager, rateItRouter, evritoAnalyticsManager
        )
    }

}
