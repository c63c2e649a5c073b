/*
 * Supplies the comments dialog with its presenter and router. Values fixed at creation (scope,
 * puzzle id, optional user id and the fragment callback) are combined with the router and services
 * passed in. Because provideRouter wraps an AppNavigator, the router can be built first and then
 * handed to providePresenter.
 */
package app.social.di

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.NavigationCommentsRouter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

/**
 * userId may be null and is passed to the presenter unchanged; this module never checks it.
 */
class SocialModule(
    private val coroutineScope: CoroutineScope,
    private val puzzleId: String,
    private val userId: String?,
    private val commentsCallback: FeedCommentsDialogPresenter.IFeedCommentsFragment
) {
    fun providePresenter(
        router: FeedCommentsRouter,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        feedRepository: SocialFeedService
    ): FeedCommentsDialogPresenter {
        return FeedCommentsDialogPresenterImpl(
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

    /**
     * Each call wraps the navigator in a new NavigationCommentsRouter.
     */
    fun provideRouter(navigation: AppNavigator): FeedCommentsRouter {
        return NavigationCommentsRouter(navigation)
    }
}
