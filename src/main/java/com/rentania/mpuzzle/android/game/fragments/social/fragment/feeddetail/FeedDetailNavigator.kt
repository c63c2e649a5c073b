/*
 * Routes feed detail actions to the shared AppNavigator and adds the context each one needs: the
 * FeedDetail screen tag for difficulty selection, the hosting fragment as result target for
 * comments, and its child fragment manager for the delete confirmation. It keeps no state beyond
 * the three constructor references, so its methods can be called in any order.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import feed.ConfirmDeleteDialog
import com.rentania.mpuzzle.android.game.fragments.social.fragment.CommentsDialogFragment
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

class FeedDetailNavigator(
    private val navigation: AppNavigator,
    private val fragment: Fragment,
    private val gameListener: PuzzleListener
) : DetailFeedNavigator {
    /**
     * The flags pass through unchanged, but the navigator takes them in a different order: the
     * FeedDetail screen tag comes before ignoreAdTime.
     */
    override fun showDifficultyDialog(packageId: Long, norsaTiaId: Long, hidePreview: Boolean, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        navigation.showDifficultySelectionDialog(
            gameListener,
            packageId,
            norsaTiaId,
            hidePreview,
            showRewardAd,
            NavigationScreen.FeedDetail,
            ignoreAdTime
        )
    }

    override fun showLoginFbDialog() {
        navigation.showLoginFbDialog()
    }

    override fun onClickComments(puzzle: SoPuzzle, userId: String?) {
       // The comments dialog returns its result to this fragment under request code 11, so the
       // code that handles it must check for that same number.
       val args: Bundle = CommentsDialogFragment.createBundle(puzzle.identifier, userId)
       navigation.moveDialog(DialogRequest.Builder().apply {
            setClass(CommentsDialogFragment::class.java)
            setBundle(args)
            setTargetFragment(fragment)
            setRequestCode(11)
            // This uses the fragment's own manager, while the delete dialog uses the child
            // manager.
            setFragmentManager(fragment.fragmentManager)
        }.build())
    }

    override fun moveFeedUserPuzzles(
        puzzle: SoPuzzle,
        hideUnsolved: Boolean
    ) {
        // Only the author's network id and display name are passed on, not the puzzle.
        navigation.moveFeedUserPuzzles(puzzle.userNetworkId, puzzle.userInfo.name, hideUnsolved)
    }

    override fun showDeleteDialog() {
        val args = ConfirmDeleteDialog.createBundle(true)
        // No target fragment or request code is set here, unlike the comments dialog.
        navigation.moveDialog(DialogRequest.Builder().apply {
            setClass(ConfirmDeleteDialog::class.java)
            setFragmentManager(fragment.childFragmentManager)
            setBundle(args)
        }.build())
    }
}
