/*
 * Builds the feed-detail presenter, router and feed loader from one set of screen arguments held
 * in the constructor. Callers pass collaborators on each call, and the factory merges them with
 * its stored fields. The loader depends on soPuzzleId: a screen opened for one puzzle gets
 * EmptyDataPager instead of FeedLoader.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedPresenter

class FeedFactory(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val gameListener: PuzzleListener,
    private val feedType: FeedType?,
    private val userId: String?,
    private val soPuzzleId: String?,
    private val startPosition: Int,
    private val hideUnsolved: Boolean
) {

    /**
     * Passes the stored scope, puzzle id, start position, hide-unsolved flag, feed type and user
     * id, together with the given collaborators, into FeedDetailPresenterImpl.
     */
    fun createPresenter(
        router: DetailFeedNavigator,
        feedLoader: DataPager,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        feedPuzzleHelper: FeedPuzzleHelper,
        packagesRepository: PuzzleRepository3,
        feedRepository: SocialFeedService,
        adInteractor: PuzzleAvailabilityChecker2
    ): DetailFeedPresenter =
        FeedDetailPresenterImpl(
            coroutineScope,
            router,
            feedLoader,
            soPuzzleId,
            startPosition,
            hideUnsolved,
            feedType,
            userId,
            socialHelper,
            evritoApi,
            feedPuzzleHelper,
            packagesRepository,
            feedRepository,
            adInteractor
        )

    /**
     * The router gets the stored fragment and game listener along with the given navigation.
     */
    fun createRouter(navigation: ScreenNavigator2): DetailFeedNavigator =
        FeedDetailRouterImpl(navigation, fragment, gameListener)

    /**
     * Uses the coroutineScope parameter, not the scope held by the factory.
     */
    fun createFeedLoader(
        coroutineScope: CoroutineScope,
        socialHelper: SocialNetwork,
        feedRepository: SocialFeedService
    ): DataPager {
        return if (soPuzzleId != null) {
            EmptyDataPager()
        } else {
            // feedType must be non-null whenever soPuzzleId is null; otherwise the !! throws a
            // NullPointerException here.
            FeedLoader(coroutineScope, feedType!!, userId, socialHelper, feedRepository)
        }
    }
}
