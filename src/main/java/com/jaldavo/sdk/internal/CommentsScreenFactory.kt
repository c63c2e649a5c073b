/*
 * Creates the parts of a comments screen for one puzzle. createRouter wraps a NavigationListener
 * in a NavigationForwarder. createComments builds a FeedCommentsPresenter from this factory's
 * scope, ids and callback, plus the router and services passed to it.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService

class CommentsScreenFactory(
    private val coroutineScope: CoroutineScope,
    private val puzzleId: String,
    private val userId: String?,
    private val commentsCallback: FeedCommentsContract.Callback
) {

    /**
     * The UpdateListener returned here can serve as the router argument of createComments.
     */
    fun createRouter(navigation: NavigationListener): UpdateListener {
        return NavigationForwarder(navigation)
    }

    fun createComments(
        router: UpdateListener,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        feedRepository: SocialFeedService
    ): FeedCommentsContract {
        // userId may be null and is passed through unchanged.
        return FeedCommentsPresenter(
            coroutineScope,
            puzzleId,
            userId,
            commentsCallback,
            router,
            socialHelper,
            evritoApi,
            feedRepository
        )
    }

}
