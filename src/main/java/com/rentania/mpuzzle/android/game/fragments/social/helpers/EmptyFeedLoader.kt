/*
 * Null-object FeedLoader: it never loads and never calls a listener, and every read of puzzles
 * gives a new empty list, so writes to it are lost.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

/**
 * Feed loader that loads nothing.
 */
class EmptyFeedLoader : FeedLoader {
    override val puzzles: MutableList<SoPuzzle>
       get()  = mutableListOf<SoPuzzle>()
    override fun setListener(callback: FeedLoader.FeedLoaderListener) {

    }
    override fun loadData(clearData: Boolean, itemsPerPage: Int) {

    }
    override fun reset() {

    }
}
