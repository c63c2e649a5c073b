/*
 * Builds the loader, router and presenter for one user's puzzle feed, fixing the feed type to
 * USER_PUZZLES instead of taking it as a parameter. The userId given at construction goes to both
 * the network loader and the presenter, while puzzleHidden goes only to the presenter. As with the
 * general feed, the presenter needs the router and loader provided here, so those are built first.
 */
package app.feed.di

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouterImpl
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.NetworkFeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

/**
 * Only coroutineScope is private; the other values are public properties.
 */
class UserPuzzlesModule(
    private val coroutineScope: CoroutineScope,
    val userId: String,
    val puzzleHidden: Boolean,
    val childFragmentManager: FragmentManager,
    val gameListener: PuzzleListener
) {

    /**
     * Always returns a network loader for USER_PUZZLES, with userId in the slot that
     * FeedPuzzlesModule fills with null. It uses the scope passed in, not the stored one.
     */
    fun provideFeedLoader(
        coroutineScope: CoroutineScope,
        socialHelper: SocialNetwork,
        feedRepository: SocialFeedService
    ) : FeedLoader {
        return NetworkFeedLoader(coroutineScope, FeedType.USER_PUZZLES, userId, socialHelper, feedRepository)
    }

    fun provideFeedPuzzlesPresenter(
        router: FeedPuzzlesRouter,
        feedLoader: FeedLoader,
        packagesRepository: SocialPuzzleStore,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        analyticsManager: EvritoAnalyticsManager,
        adInteractor: AdPolicy
    ) : FeedPuzzlesPresenter =
        FeedPuzzlesPresenterImpl(
            coroutineScope,
            FeedType.USER_PUZZLES,
            userId,
            puzzleHidden,
            router,
            feedLoader,
            socialHelper,
            packagesRepository,
            evritoApi,
            analyticsManager,
            adInteractor
        )

    /**
     * Passes null for the fragment argument, where FeedPuzzlesModule passes its parent fragment.
     */
    fun provideFeedPuzzlesRouter(navigation: AppNavigator) : FeedPuzzlesRouter =
        FeedPuzzlesRouterImpl(navigation, childFragmentManager, gameListener, null)
}
