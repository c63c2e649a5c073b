/*
 * Dagger module for the rate-it dialog. It builds the presenter from a caller-supplied coroutine
 * scope and a router. The router combines a store-opening strategy factory with an in-app review
 * strategy backed by a Play ReviewManager. The scope is the only state the module holds, so every
 * presenter it provides shares that scope.
 */
package rateit.di

import com.rentania.mpuzzle.android.OpenStoreStrategyFactory
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.InAppReviewStrategy
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.InAppReviewStrategyImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogPresenter2
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouterImpl
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is passed in through the constructor rather than provided, and it is handed unchanged
 * to each presenter built here.
 */
@Module
class RateItModule(
        private val coroutineScope: CoroutineScope,
) {

    @Provides
    fun provideRateItDialogPresenter(
            rateItManager: RateItManager,
            rateItRouter: RateItRouter,
            evritoAnalyticsManager: EvritoAnalyticsManager,
    ): RateItDialogPresenter {
        // The concrete presenter is RateItDialogPresenter2, which takes the module's scope as its
        // first argument.
        return RateItDialogPresenter2(coroutineScope, rateItManager, rateItRouter, evritoAnalyticsManager)
    }

    @Provides
    fun provideRateItRouter(
            storeStrategyFactory: OpenStoreStrategyFactory,
            inAppReviewStrategy: InAppReviewStrategy,
    ): RateItRouter {
        return RateItRouterImpl(storeStrategyFactory, inAppReviewStrategy)
    }

    @Provides
    fun provideInAppReviewStrategy(
            reviewManager: ReviewManager,
            mainActivity: MainActivity,
    ): InAppReviewStrategy {
        // The review strategy needs both the review manager and the activity to launch the review
        // flow against.
        return InAppReviewStrategyImpl(reviewManager, mainActivity)
    }

    /**
     * This method has no scope annotation, so Dagger calls it again for each request, creating a
     * new ReviewManager from the injected MainActivity.
     */
    @Provides
    fun provideReviewManager(
            mainActivity: MainActivity,
    ): ReviewManager {
        return ReviewManagerFactory.create(mainActivity)
    }
}
