/*
 * Supplies the presenter and router for VelraNoPuzzleDialog, binding the puzzle path, share
 * source, target fragment and scope given at construction. The presenter takes the router this
 * module builds, so the router is provided first.
 */
package app.feed.di

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import velrano.VelraNoPresenter
import velrano.VelraNoNavigator
import velrano.PuzzleSharePresenter
import velrano.ShareRouter
import share2.FeedImagePickerFragment
import kotlinx.coroutines.CoroutineScope

class PuzzleShareModule(
    val coroutineScope: CoroutineScope,
    val puzzlePath: String,
    val shareSource: FeedImagePickerFragment.ShareSource,
    val targetFragment: Fragment
) {

    /**
     * Builds a PuzzleSharePresenter but exposes it only as VelraNoPresenter. Its puzzlePath and
     * shareSource are fixed when the module is created.
     */
    fun provideVelraNoPresenter(
        router: ShareRouter,
        evritoApi: ApiServers,
        socialHelper: SocialNetwork
    ) : VelraNoPresenter =
        PuzzleSharePresenter(coroutineScope, puzzlePath, shareSource, router, evritoApi, socialHelper)

    /**
     * This ShareRouter is velrano.ShareRouter, not the share2 type that ShareFragmentModule
     * provides.
     */
    fun provideVelraNoRouter(navigation: AppNavigator) : ShareRouter {
        return VelraNoNavigator(navigation, targetFragment)
    }
}
