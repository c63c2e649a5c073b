/*
 * Turns each router call into a request handed to AppNavigator. Dialogs are built as a
 * DialogRequest and sent through moveDialog, full screens as a FragmentRequest through
 * moveFragment, and login, no-internet, user-puzzle and difficulty navigation delegate straight to
 * navigator methods. The delete popups are hosted in the injected child fragment manager, while
 * the filter dialog uses the target fragment's own manager and a request code so its result
 * returns to that fragment. Beyond the four constructor dependencies the class keeps no state.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.FeedAnimIds
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.AppContext
import com.rentania.utils.Rect2
import feed.ConfirmDeleteDialog
import feed.FeedFilterDialog
import share2.FeedImagePickerFragment
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest
import com.rentania.mpuzzle.android.activities.navigation.FragmentRequest
import navigation2.NavigationScreen
import app.dialog.confirm.ConfirmPopupFragment
import app.dialog.confirm.PopupBuilder

/**
 * targetFragment is nullable, but showDialogFilter requires it to be set; the non-world image
 * picker passes it as is, possibly null.
 */
class FeedPuzzlesRouterImpl(private val navigation: AppNavigator,
                            private val childFragmentManager: FragmentManager,
                            private val gameListener: PuzzleListener,
                            private val targetFragment: Fragment?) : FeedPuzzlesRouter{

    override fun moveFeedUserPuzzles(puzzle: SoPuzzle, hidePuzzles: Boolean) {
        // Only the owner's network id and display name are passed on, not the puzzle itself.
        navigation.moveFeedUserPuzzles(puzzle.userNetworkId, puzzle.userInfo.name, hidePuzzles)
    }

    override fun showConfirmDeletePopup() {
        // The title comes from a string resource through the app-wide context; no other popup
        // options are set here.
        val bundle = PopupBuilder().title(AppContext.getInstance().getString(StringResourceIds.feed_confirm_delete)).build()
        val request: DialogRequest = DialogRequest.Builder().apply {
                    setClass(ConfirmPopupFragment::class.java)
                    setBundle(bundle)
                    setFragmentManager(childFragmentManager)
                }.build()
        navigation.moveDialog(request)
    }

    override fun showDeletePuzzlePopup() {
        // The bundle is built by the dialog class itself, so its argument keys stay defined in one
        // place.
        val bundle = ConfirmDeleteDialog.createBundle(true)
        val request: DialogRequest = DialogRequest.Builder().apply {
                    setClass(ConfirmDeleteDialog::class.java)
                    setFragmentManager(childFragmentManager)
                    setBundle(bundle)
                }.build()
        navigation.moveDialog(request)
    }

    override fun showDetailPage(index: Int, deleteEnabled: Boolean, hideUnsolved: Boolean, sharedElements: List<Any>,
                                userId: String?, feedType: FeedType?) {
        // The first argument is passed as null; index picks the position shown first.
        val bundle = DetailFeedFragment.createBundle(null, index, deleteEnabled, hideUnsolved, userId, feedType)
        val request: FragmentRequest = FragmentRequest.Builder().apply {
                    setClass(DetailFeedFragment::class.java)
                    setAddToBackStack(true)
                    setBundle(bundle)
                    // Callers must pass only View instances; the generic cast is unchecked, so a
                    // wrong element type only fails once the list is read as Views.
                    setSharedElements(sharedElements as List<android.view.View>)
                    // gameListener must also be a Fragment, otherwise this cast throws a
                    // ClassCastException while the request is built.
                    setTargetFragment(gameListener as Fragment)
                    // The shared-element pair animates the shared views, while the enter and
                    // return pair below animates the detail fragment as a whole.
                    setSharedElementEnterTransition(FeedAnimIds.feed_detail_shared_enter)
                    setSharedElementReturnTransition(FeedAnimIds.feed_detail_shared_exit)
                    setEnterTransition(FeedAnimIds.feed_detail_enter)
                    setReturnTransition(FeedAnimIds.feed_detail_exit)
                }.build()
        navigation.moveFragment(request)
    }

    override fun showDialogFilter(viewRect: Rect2, filter: FeedSort) {
        // The clicked view's bounds are passed as four separate values together with the current
        // sort.
        val bundle = FeedFilterDialog.createBundle(viewRect.x, viewRect.y, viewRect.width, viewRect.height, filter)
        val request: DialogRequest = DialogRequest.Builder().apply {
                    setClass(FeedFilterDialog::class.java)
                    setBundle(bundle)
                    setTargetFragment(targetFragment)
                    // request code under which the filter result comes back to the target fragment
                    setRequestCode(1111)
                    // Requires targetFragment to be non-null, since the non-null assertion throws
                    // otherwise; the dialog goes to that fragment's manager rather than the child
                    // manager used by the delete popups.
                    setFragmentManager(targetFragment!!.fragmentManager)
                }.build()
        navigation.moveDialog(request)
    }

    override fun showDifficultySelectionDialog(puzzle: SoPuzzle, hidePreview: Boolean, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        // Passes the puzzle's package and norsaTia ids and tags the request with the FeedDownloads
        // screen.
        navigation.showDifficultySelectionDialog(gameListener, puzzle.packageId, puzzle.norsaTiaId,
                hidePreview, showRewardAd, NavigationScreen.FeedDownloads, ignoreAdTime)
    }

    override fun showFeedImagePicker(world: Boolean, requestImagePickerCode: Int) {
        val bundle = FeedImagePickerFragment.createBundle(world)
        val request: FragmentRequest = FragmentRequest.Builder().apply {
                    setClass(FeedImagePickerFragment::class.java)
                    setAddToBackStack(true)
                    setBundle(bundle)
                    // A world picker gets no target or request code, so no result is routed back;
                    // otherwise the result returns to targetFragment under the caller's code,
                    // which is 0 when it is left at the default.
                    if (!world)
                    {
                        setTargetFragment(targetFragment)
                        setRequestCode(requestImagePickerCode)
                    }
                }.build()
        navigation.moveFragment(request)
    }

    /**
     * Plain delegations with no request building.
     */
    override fun showLoginFbDialog() = navigation.showLoginFbDialog()
    override fun showNoInternetPopup() = navigation.showNoInternetPopup()
}
