/*
 * Declares the callbacks the feed-puzzles screen forwards to its presenter: lifecycle and view
 * readiness, refresh and paging, button, avatar and puzzle clicks, the two-step delete flow, and
 * progress events for a Puzzle. It extends MvpView typed on FeedPuzzlesView, which ties each
 * presenter to that view contract.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.Rect2

interface FeedPuzzlesPresenter : MvpView<FeedPuzzlesView> {
    fun onViewReady(firstStart: Boolean)
    fun swipedToRefresh()
    fun onFragmentCreated()
    fun onImagePicked()
    fun onInviteFbFriendClicked(message: String)
    fun onLoadMore()
    fun onClickBtnFacebook()
    /**
     * The request code is passed through by the caller; FeedPuzzlesRouterImpl attaches such a code
     * to the image picker only when that picker is not the world one.
     */
    fun onClickBtnAddPuzzle(requestImagePickerCode: Int)
    fun onClickBtnFilter(viewRect: Rect2)
    fun onClickUserAvatar(puzzle: SoPuzzle)
    fun onClickPuzzle(puzzle: SoPuzzle, sharedElements: List<Any>)
    fun onLongClickPuzzle(puzzle: SoPuzzle)
    fun onDestroy()
    fun onClickDeletePuzzles()
    fun confirmDeletePuzzles(puzzles: List<SoPuzzle>)
    fun onPuzzleSolved(norsaTia: Puzzle)
    fun onPuzzleCompletenessChanged(norsaTia: Puzzle)
}
