/*
 * Pages a remote feed into an in-memory list, fetching itemsPerPage puzzles at a time from an
 * offset equal to the list size. loadData checks connectivity, the loading flag and whether more
 * pages remain, then launches the fetch, appends the page and notifies the listener. hasMore turns
 * false after a short page, and only reset turns it back on, so clearing alone does not restart a
 * finished feed.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import app.device.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NetworkFeedLoader(
    private val coroutineScope: CoroutineScope,
    private val feedType: FeedType,
    private val userId: String?,
    private val socialHelper: SocialNetwork,
    private val feedRepository: SocialFeedService
) : FeedLoader {
    private var listener: FeedLoader.FeedLoaderListener? = null

    @Volatile
    private var loading = false

    private var hasMore = true

    override val puzzles: MutableList<SoPuzzle> = mutableListOf()

    override fun setListener(listener: FeedLoader.FeedLoaderListener) {
        this.listener = listener
    }

    private fun canLoadMore(): Boolean {
        return when (feedType) {
            FeedType.BEST_NEWEST,
            FeedType.BEST_WEEK,
            FeedType.BEST_MONTH,
            FeedType.BEST_ALLTIME,
            FeedType.USER_PUZZLES -> hasMore
            // The own-puzzles and friends feeds need a logged-in user; when logged out, there is
            // nothing more to load.
            FeedType.MY_PUZZLES,
            FeedType.FRIENDS -> if (socialHelper.isLogged) hasMore else false
            // DOWNLOADS is served by DownloadsFeedLoader; loadData throws here for that type.
            FeedType.DOWNLOADS -> throw RuntimeException("wrong usage")
        }
    }

    override fun loadData(clearData: Boolean, itemsPerPage: Int) {
        // When offline, the loading flag is cleared and the listener is told that loading has
        // stopped, even if a fetch is still in flight.
        if (!NetworkUtils.isInternetAvailable()) {
            updateLoading(false)
            return
        }
        if (loading || !canLoadMore()) {
            return
        }

        // Example: with 40 puzzles held and clearData false, the fetch starts at offset 40. With
        // clearData true, the list is emptied first and the offset is 0.
        val offset = if (clearData) 0 else puzzles.size
        if (clearData) {
            puzzles.clear()
        }

        updateLoading(true)
        coroutineScope.launch {
            val socialPuzzles = feedRepository.fetchFeed(feedType, userId, offset, itemsPerPage)
            // A short page, such as 7 of 20 requested, marks the feed as finished.
            if (socialPuzzles.size < itemsPerPage) {
                hasMore = false
            }

            // An empty page produces no onLoaded call unless it clears. The listener gets only the new page.
            if (socialPuzzles.isNotEmpty() || clearData) {
                puzzles.addAll(socialPuzzles)
                listener?.onLoaded(clearData, socialPuzzles.toMutableList())
            }

            updateLoading(false)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        loading = isLoading
        listener?.setLoading(isLoading)
    }

    /**
     * This leaves puzzles untouched; a following loadData(true, n) empties the list and fetches
     * again from offset 0.
     */
    override fun reset() {
        loading = false
        hasMore = true
    }
}
