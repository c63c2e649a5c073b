/*
 * Builds the share flow's presenter and router from the scope, puzzle path, share source and
 * target fragment held by the constructor. createRouter wraps a NavigationListener together with
 * the target fragment. Its result can be passed as router to createShareController, which returns
 * a SharePuzzlePresenter typed as FriendsPickerView.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.evrito.api.ApiServers

class ShareModuleFactory(
    private val coroutineScope: CoroutineScope,
    private val puzzlePath: String,
    private val shareSource: Sharing.ShareSource,
    private val targetFragment: Fragment
) {
    fun createShareController(
        router: ActionCallback2,
        evritoApi: ApiServers,
        socialHelper: SocialHelper
    ): FriendsPickerView {
        return SharePuzzlePresenter(
            coroutineScope,
            puzzlePath,
            shareSource,
            router,
            evritoApi,
            socialHelper
        )
    }

    fun createRouter(navigation: NavigationListener): ActionCallback2 {
        return FragmentNavigationImpl(navigation, targetFragment)
    }
}
