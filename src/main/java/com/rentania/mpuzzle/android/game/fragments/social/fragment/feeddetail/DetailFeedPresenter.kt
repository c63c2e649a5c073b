/*
 * Contract for the feed detail presenter, attached to a FeedDetailView through MvpView. It
 * receives the fragment's load-more, click, like, play, delete and puzzle-change events.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface DetailFeedPresenter : MvpView<FeedDetailView> {
    fun onLoadMore()
    fun onLongClickPuzzle()
    fun onPlayPressed(puzzle: SoPuzzle)
    fun onLikePressed(puzzle: SoPuzzle)
    fun onClickAvatar(puzzle: SoPuzzle)
    fun onClickComments(puzzle: SoPuzzle, userId: String?)
    /**
     * Called for both a solved puzzle and a completeness change.
     */
    fun onPuzzleCompletenessChanged(norsaTia: Puzzle)
    fun onDeletePressed(puzzlesToDelete: List<SoPuzzle>)
    fun onPuzzleCommentsChanged(puzzle: SoPuzzle)
}
