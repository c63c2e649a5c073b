/*
 * Handles feed puzzle routing by turning each request into a call on the navigation listener.
 * Screens are described with FragmentConfigBuilder, and dialogs with DialogParams tied either to
 * the child fragment manager or to the target fragment's manager. Results return through target
 * fragments and request codes: the filter dialog reports to targetFragment with code 1111, the
 * shared detail screen targets the game listener, and the picker sets a target only for non-world
 * picks. No state is kept between calls.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.utils.Rect2
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter

class FeedNavigatorImpl(
    private val navigation: NavigationListener,
    private val childFragmentManager: FragmentManager,
    private val gameListener: PuzzleListener,
    private val targetFragment: Fragment?
) : FeedPuzzlesRouter {

    override fun openPuzzleDetail(puzzle: Puzzle, hidePuzzles: Boolean) {
        // Passes only the owner's network id, the type value and the flag, not the puzzle object.
        navigation.openPuzzleDetail(puzzle.userNetworkId, puzzle.type.value, hidePuzzles)
    }

    override fun goBack() {
        navigation.goBack()
    }

    override fun showDeleteConfirmation() {
        // The dialog carries only the localised delete-confirmation message and is shown through
        // the child fragment manager.
        val args = DialogBundleBuilder()
            .setMessage(ResourceUtils.getInstance().getString(Strings.feed_confirm_delete))
            .build()

        navigation.showDialog(
            DialogParams.Builder()
                .setDialogClass(BaseDialog::class.java)
                .setArguments(args)
                .setFragmentManager(childFragmentManager)
                .build()
        )
    }

    override fun openSharedDetail(
        index: Int,
        deleteEnabled: Boolean,
        hideUnsolved: Boolean,
        sharedElements: List<Any>,
        userId: String?,
        feedType: FeedType?
    ) {
        // No puzzle is passed; the detail screen starts at index within the feed identified by
        // feedType and userNetworkId.
        val args = DetailFeedFragment.newArguments(
            puzzle = null,
            startIndex = index,
            showDeleteButton = deleteEnabled,
            hidePuzzles = hideUnsolved,
            userNetworkId = userId,
            feedType = feedType
        )

        // gameListener must be a Fragment at runtime, and sharedElements a MutableList, or these
        // casts throw ClassCastException.
        navigation.openScreen(
            FragmentConfigBuilder()
                .setFragmentClass(DetailFeedFragment::class.java)
                .addToBackStack(true)
                .setArguments(args)
                .setSharedElements(sharedElements as MutableList<Any>)
                .setTargetFragment(gameListener as Fragment)
                .setSharedEnterAnim(anim.feed_detail_shared_enter)
                .setSharedExitAnim(anim.feed_detail_shared_exit)
                .setDetailEnterAnim(anim.feed_detail_enter)
                .setDetailExitAnim(anim.feed_detail_exit)
                .build()
        )
    }

    override fun openFilterDialog(viewRect: Rect2, filter: FeedFilter) {
        // The anchor rectangle is passed as separate x, y, width and height values together with
        // the current filter.
        val args = FeedFilterDialog.newArguments(
            viewRect.x,
            viewRect.y,
            viewRect.width,
            viewRect.height,
            filter
        )

        // Requires a non-null targetFragment, whose fragmentManager hosts the dialog and which
        // receives the result under request code 1111.
        navigation.showDialog(
            DialogParams.Builder()
                .setDialogClass(FeedFilterDialog::class.java)
                .setArguments(args)
                .setTargetFragment(targetFragment)
                .setRequestCode(1111)
                .setFragmentManager(targetFragment!!.fragmentManager)
                .build()
        )
    }

    override fun openSecondaryScreen() {
        // ConfirmDeleteDialog is created with argument true and shown through the child fragment
        // manager.
        val args = ConfirmDeleteDialog.newArguments(true)

        navigation.showDialog(
            DialogParams.Builder()
                .setDialogClass(ConfirmDeleteDialog::class.java)
                .setFragmentManager(childFragmentManager)
                .setArguments(args)
                .build()
        )
    }

    override fun downloadPuzzle(
        puzzle: Puzzle,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean
    ) {
        // Forwards the package id, version and flags to the downloads flow along with
        // NavigationScreen.FeedDownloads and the game listener.
        navigation.openDownloads(
            gameListener,
            puzzle.packageId,
            puzzle.packageVersion,
            hidePreview,
            showRewardAd,
            NavigationScreen.FeedDownloads,
            ignoreAdTime
        )
    }

    override fun openPuzzlePicker(world: Boolean, requestImagePickerCode: Int) {
        val args = Target2.createArguments(world)

        val builder = FragmentConfigBuilder()
            .setFragmentClass(Target2::class.java)
            .addToBackStack(true)
            .setArguments(args)

        // World picks set no result target; otherwise the result goes to targetFragment under the
        // caller's request code.
        if (!world) {
            builder.setTargetFragment(targetFragment)
            builder.setRequestCode(requestImagePickerCode)
        }

        navigation.openScreen(builder.build())
    }

    override fun closeNavigation() {
        navigation.closeNavigation()
    }
}
