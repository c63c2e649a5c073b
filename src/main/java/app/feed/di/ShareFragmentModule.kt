/*
 * Supplies the share2 router and presenter for FeedImagePickerFragment, using the scope, share
 * source and target fragment fixed at construction.
 */
package app.feed.di

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope
import share2.FeedImagePickerFragment
import share2.FragmentShareRouter
import share2.SharePresenter
import share2.ShareRouter
import share2.ShareView

class ShareFragmentModule(
    val coroutineScope: CoroutineScope,
    val shareSource: FeedImagePickerFragment.ShareSource,
    val targetFragment: Fragment
) {

    /**
     * Binds navigation to targetFragment.
     */
    fun provideFeedImagePickerRouter(navigation: AppNavigator) : ShareRouter {
        return FragmentShareRouter(navigation, targetFragment)
    }

    /**
     * Returns a SharePresenter typed as ShareView, wired to the ShareRouter from
     * provideFeedImagePickerRouter and to packagesRepository and feedSharer. The router must
     * therefore be built before this call.
     */
    fun provideFeedPuzzlesPresenter(
        packagesRepository: SocialPuzzleStore,
        router: ShareRouter,
        feedSharer: PuzzleShareManager
    ) : ShareView =
        SharePresenter(coroutineScope, shareSource, packagesRepository, router, feedSharer)
}
