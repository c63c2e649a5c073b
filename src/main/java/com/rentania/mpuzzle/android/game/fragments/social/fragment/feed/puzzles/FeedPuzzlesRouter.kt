/*
 * Declares every navigation target the feed-puzzles screen can open: image picker, a user's puzzle
 * list, filter, delete and confirm popups, detail page, login and no-internet popups, and
 * difficulty selection.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.Rect2

interface FeedPuzzlesRouter {
    /**
     * The request code defaults to 0; the shown implementation ignores it when world is true.
     */
    fun showFeedImagePicker(world: Boolean, requestImagePickerCode: Int = 0)
    fun moveFeedUserPuzzles(puzzle: SoPuzzle, hidePuzzles: Boolean)
    fun showDialogFilter(viewRect: Rect2, filter: FeedSort)
    fun showLoginFbDialog()
    fun showNoInternetPopup()
    /**
     * userId and feedType may be null and are handed on unchanged into the detail page bundle.
     */
    fun showDetailPage(index: Int, deleteEnabled: Boolean, hideUnsolved: Boolean, sharedElements: List<Any>,
                       userId: String?, feedType: FeedType?)
    fun showDeletePuzzlePopup()
    fun showConfirmDeletePopup()
    fun showDifficultySelectionDialog(puzzle: SoPuzzle, hidePreview: Boolean, showRewardAd: Boolean, ignoreAdTime: Boolean)
}
