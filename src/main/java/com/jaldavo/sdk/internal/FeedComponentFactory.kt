/*
 * Builds the feed screen's loader, presenter and router. The feed type, child fragment manager,
 * game listener and parent fragment are fixed when the factory is constructed, so callers pass
 * only the per-call collaborators. The loader is picked by feed type. The presenter is wired to
 * whatever loader and router the caller hands in, and the router wraps the given navigation
 * listener.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter

internal class FeedComponentFactory(private val coroutineScope: CoroutineScope,
                                    private val feedType: FeedType,
                                    private val childFragmentManager: FragmentManager,
                                    private val gameListener: PuzzleListener,
                                    private val parentFragment: Fragment) {
    /**
     * The coroutineScope parameter shadows the constructor's scope, so both loaders built here run
     * on the argument, not on the field.
     */
    fun createFeedLoader(
        coroutineScope: CoroutineScope,
        feedRepository: SocialFeedService,
        packagesRepository: PackagesRepository,
        socialHelper: SocialHelper,
    ): DataPager {
        // The DOWNLOADS feed is served from the packages repository alone. Every other feed type
        // goes through FeedLoader with the social feed service and helper.
        return if (feedType == FeedType.DOWNLOADS)
            FeedLoader2(coroutineScope, packagesRepository)
            else
            FeedLoader(coroutineScope, feedType, null, socialHelper, feedRepository)
    }

    fun createFeedPresenter(
        router: FeedPuzzlesRouter,
        feedLoader: DataPager,
        packagesRepository: PackagesRepository,
        socialHelper: SocialHelper,
        evritoApi: ApiServers,
        analyticsManager: AnalyticsManager,
        adInteractor: AdPolicy,
    ): PuzzleBrowserView {
        // The presenter gets the constructor's scope and feed type rather than any per-call
        // values, and the two null arguments are passed as they stand.
        return FeedPuzzlesPresenterImpl(
            coroutineScope,
            feedType,
            null,
            null,
            router,
            feedLoader,
            socialHelper,
            packagesRepository,
            evritoApi,
            analyticsManager,
            adInteractor
        )
    }

    fun createRouter(navigation: NavigationListener): FeedPuzzlesRouter {
        return FeedNavigatorImpl(navigation, childFragmentManager, gameListener, parentFragment)
    }
}
