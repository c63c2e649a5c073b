/*
 * Builds the loader, router and presenter for a puzzle feed fragment from the scope, feed type and
 * fragment objects given at construction. The presenter depends on the router and loader that this
 * module also provides, so those must be created first and passed in. The stored feed type picks
 * the loader kind and is handed to both the network loader and the presenter, which keeps the two
 * on the same feed.
 */
package app.feed.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouterImpl
import com.rentania.mpuzzle.android.game.fragments.social.helpers.DownloadsFeedLoader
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
 * Holds per-screen values that the provider methods capture. The stored scope is used only by the
 * presenter, while the loader runs on the scope passed to provideFeedLoader.
 */
class FeedPuzzlesModule(
    private val coroutineScope: CoroutineScope,
    private val feedType: FeedType,
    private val childFragmentManager: FragmentManager,
    private val gameListener: PuzzleListener,
    private val parentFragment: Fragment
    ) {

    /**
     * Returns a loader chosen by feedType: DOWNLOADS yields a DownloadsFeedLoader over
     * packagesRepository, and any other type yields a NetworkFeedLoader. So feedRepository and
     * socialHelper are used only in the network case, and packagesRepository only for DOWNLOADS.
     */
    fun provideFeedLoader(
        coroutineScope: CoroutineScope,
        feedRepository: SocialFeedService,
        packagesRepository: SocialPuzzleStore,
        socialHelper: SocialNetwork)
    : FeedLoader {

        // Downloaded puzzles come from the local store, every other feed from the network
        return when(feedType){
            FeedType.DOWNLOADS -> DownloadsFeedLoader(coroutineScope, packagesRepository)
            else -> NetworkFeedLoader(coroutineScope, feedType, null, socialHelper, feedRepository)
        }
    }

    /**
     * The two null arguments fill the slots that UserPuzzlesModule fills with its userId and
     * puzzleHidden values, so this general feed passes neither.
     */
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

    /**
     * Passes parentFragment as the last argument, where UserPuzzlesModule passes null.
     */
    fun provideFeedPuzzlesRouter(navigation: AppNavigator) : FeedPuzzlesRouter =
        FeedPuzzlesRouterImpl(navigation, childFragmentManager, gameListener, parentFragment)
}
