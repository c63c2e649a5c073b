/*
 * Navigation actions the feed detail screen can request: a puzzle difficulty dialog, delete and
 * login dialogs, comments, and one user's puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface DetailFeedNavigator {
    fun showDifficultyDialog(packageId: Long, norsaTiaId: Long, hidePreview: Boolean, showRewardAd: Boolean, ignoreAdTime: Boolean)
    fun showDeleteDialog()
    fun onClickComments(puzzle: SoPuzzle, userId: String?)
    fun moveFeedUserPuzzles(puzzle: SoPuzzle, hideUnsolved: Boolean)
    fun showLoginFbDialog()
}
