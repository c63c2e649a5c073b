/*
 * Declares what the feed-puzzles screen must render when the presenter asks: list contents and
 * paging, selection and deletion, loading, refresh and placeholder states, footers, and friends
 * visibility.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedPuzzlesView {
    fun unselectAllPuzzles()
    fun deleteSelectedPuzzles()
    fun deleteDownloadsTab()
    fun showPuzzles(puzzles: List<SoPuzzle>)
    fun onLoaded(clearData: Boolean, data: List<SoPuzzle>)
    /**
     * Footers depend only on whether the user is logged in.
     */
    fun updateListFooters(isLoggedIn: Boolean)
    fun setLoading(isLoading: Boolean)
    fun setSwipeRefreshEnabled(isEnabled: Boolean)
    fun setFriendsVisibility(isVisible: Boolean)
    fun showLoadPlaceholders(show: Boolean)
}
