/*
 * Creates the feed detail screen's presenter, router and feed loader. Values for one screen are
 * given to the constructor and forwarded into each object, while shared services arrive as
 * provider method parameters. The presenter provider takes the router and the loader as arguments,
 * so those two must be built first. Which loader is built depends on whether a single puzzle id
 * was given.
 */
package app.feeddetail

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.helpers.EmptyFeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.NetworkFeedLoader
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

/**
 * Feed type and user id are read only when no puzzle id is set; startPosition and hideUnsolved go
 * straight to the presenter.
 */
class FeedDetailModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val gameListener: PuzzleListener,
    private val feedType: FeedType?,
    private val userId: String?,
    private val soPuzzleId: String?,
    private val startPosition: Int,
    private val hideUnsolved: Boolean,
) {
    /**
     * Combines the module's held values with the injected router, loader and services, and the
     * presenter runs in the module's coroutine scope.
     */
    fun provideFeedDetailPresenter(
        router: DetailFeedNavigator,
        feedLoader: FeedLoader,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        feedPuzzleHelper: FeedPuzzleHelper,
        packagesRepository: SocialPuzzleStore,
        feedRepository: SocialFeedService,
        adInteractor: AdPolicy
    ): DetailFeedPresenter = FeedDetailPresenterImpl(
        coroutineScope = coroutineScope,
        router = router,
        loader = feedLoader,
        soPuzzleId = soPuzzleId,
        startPosition = startPosition,
        hideUnsolved = hideUnsolved,
        feedType = feedType,
        userId = userId,
        socialHelper = socialHelper,
        evritoApi = evritoApi,
        feedPuzzleHelper = feedPuzzleHelper,
        packagesRepository = packagesRepository,
        feedRepository = feedRepository,
        adInteractor = adInteractor
    )

    /**
     * The router gets this module's fragment and game listener along with the shared navigator.
     */
    fun provideFeedDetailRouter(navigation: AppNavigator): DetailFeedNavigator =
        FeedDetailNavigator(navigation, fragment, gameListener)

    /**
     * The coroutineScope parameter shadows the constructor property, so the network loader runs in
     * the scope passed to this call.
     */
    fun provideFeedLoader(
        coroutineScope: CoroutineScope,
        socialHelper: SocialNetwork,
        feedRepository: SocialFeedService
    ): FeedLoader {
        // A single puzzle is shown without loading a feed
        val feedLoader = if (soPuzzleId != null) {
            EmptyFeedLoader()
        } else {
            // When soPuzzleId is null, feedType must be non-null or the !! throws
            // NullPointerException; userId may stay null.
            NetworkFeedLoader(
                coroutineScope, feedType!!, userId,
                socialHelper, feedRepository
            )
        }
        return feedLoader
    }
}
