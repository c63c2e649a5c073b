package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

/**
 * Loads a puzzle feed page by page and tells its listener about loaded pages and the loading
 * state. The puzzles list holds what was loaded so far.
 */
interface FeedLoader {
    val puzzles: MutableList<SoPuzzle>

    fun setListener(callback: FeedLoaderListener)

    /**
     * clearData starts again from the first page; otherwise the next page is appended.
     */
    fun loadData(clearData: Boolean, itemsPerPage: Int = DEFAULT_ITEMS_PER_PAGE)

    fun reset()

    interface FeedLoaderListener {
        fun onLoaded(clearData: Boolean, data: List<SoPuzzle>)
        fun setLoading(isLoading: Boolean)
    }

    companion object {
        const val DEFAULT_ITEMS_PER_PAGE = 40
    }
}
