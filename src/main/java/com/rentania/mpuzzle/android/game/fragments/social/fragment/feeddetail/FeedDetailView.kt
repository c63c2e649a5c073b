package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedDetailView {
    val centerItemPosition: Int

    /**
     * clearData true means data replaces what is shown instead of extending it.
     */
    fun onLoaded(clearData: Boolean, data: List<SoPuzzle>, scrollToPosition: Int)

    fun setLoading(loading: Boolean)

    fun deletePuzzles(puzzles: List<SoPuzzle>)

    fun updatePuzzle(puzzle: SoPuzzle)
}
