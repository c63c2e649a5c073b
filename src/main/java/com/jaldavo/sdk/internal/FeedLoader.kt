/*
 * Pages puzzle feeds from SocialFeedService into an in-memory list and reports each page and each
 * loading change to one DataPager.DataListener. loadData checks connectivity, the loading flag and
 * canLoadMore. It then launches a coroutine on the given scope that fetches a page by offset,
 * appends it and clears the loading flag. hasMore only turns back on through reset, which leaves
 * the items in place.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService

/**
 * Loads puzzle feeds page by page (newest, best-by-period, user puzzles, friends).
 */
internal class FeedLoader(
    private val scope: CoroutineScope,
    private val feedType: FeedType,
    private val userId: String?,
    private val socialHelper: SocialHelper,
    private val feedRepository: SocialFeedService
) : DataPager {

    private val items = mutableListOf<Puzzle>()
    private var listener: DataPager.DataListener? = null

    @Volatile
    private var loading = false

    private var hasMore = true

    override fun getItems(): List<Puzzle> = items

    override fun setListener(listener: DataPager.DataListener) {
        this.listener = listener
    }

    override fun reset() {
        loading = false
        hasMore = true
    }

    override fun loadData(clearData: Boolean, itemsPerPage: Int) {
        if (!DeviceUtils.hasInternetConnection()) {
            setLoading(false)
            return
        }

        // A refresh is refused once hasMore is false, so reset must run before clearData can
        // reload a finished feed.
        if (loading || !canLoadMore()) return

        val fromPosition = if (clearData) 0 else items.size

        if (clearData) {
            items.clear()
        }

        setLoading(true)

        scope.launch {
            val newItems = feedRepository.load(feedType, userId, fromPosition, itemsPerPage)

            // A short page ends the feed: asking for 20 and getting 12 sets hasMore false, so
            // later calls stop at canLoadMore.
            if (newItems.size < itemsPerPage) {
                hasMore = false
            }

            // An empty refresh is still reported, so the listener sees the cleared list.
            if (newItems.isNotEmpty() || clearData) {
                items.addAll(newItems)
                listener?.onDataLoaded(clearData, newItems.toList())
            }

            setLoading(false)
        }
    }

    private fun canLoadMore(): Boolean {
        return when (feedType) {
            FeedType.BEST_NEWEST, FeedType.BEST_WEEK, FeedType.BEST_MONTH, FeedType.BEST_ALLTIME,
            FeedType.USER_PUZZLES -> hasMore
            FeedType.FRIENDS, FeedType.MY_PUZZLES -> socialHelper.isAuthorized && hasMore
            FeedType.DOWNLOADS -> throw RuntimeException("wrong usage")
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
        listener?.onLoadingChanged(isLoading)
    }
}
