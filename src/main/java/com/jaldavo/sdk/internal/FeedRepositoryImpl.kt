package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.social.helpers.RemoteDataSourceNotAvailableException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.feed.FeedItem
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService

/**
 * Concrete implementation of [SocialFeedService].
 *
 * Feeds are refreshed from [RemoteDataSource] into [LocalDataSource] and then always read
 * from [LocalDataSource]. When the remote source throws
 * [RemoteDataSourceNotAvailableException], the cached data is returned instead.
 */
internal class FeedRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val statsManager: StatsManager,
) : SocialFeedService {

    /**
     * Applies the server completeness stats of the community images to every puzzle
     * whose [Puzzle.serverId] is not positive.
     */
    private suspend fun bindServerCompleteness(puzzles: List<Puzzle>) {
        // Read the package stats once, then apply them to each puzzle.
        val stats = withContext(Dispatchers.IO) {
            statsManager.getPuzzleImages("CommunityImages")
        }
        puzzles.forEach { puzzle ->
            if (puzzle.serverId <= 0L) {
                // imageKey must be non-null for every puzzle with a non-positive serverId, or this
                // throws.
                puzzle.progressStore = statsManager.applyPuzzleImages(
                    puzzle.imageKey!!,
                    stats,
                    PuzzleProgressStore(-1L)
                )
            }
        }
    }

    /**
     * Returns a page of [feedType] from the local cache.
     *
     * Unless [forceFromDB] is set, the page is first fetched from [RemoteDataSource] and
     * saved to the cache; the cache is cleared first when [from] is 0. If the remote source
     * is not available, the cached data is returned as it is.
     */
    override suspend fun fetchFeed(
        feedType: FeedType,
        userId: String?,
        from: Int,
        count: Int,
        forceFromDB: Boolean,
    ): List<Puzzle> {
        if (!forceFromDB) {
            try {
                // The remote source takes a 1-based offset.
                val remotePuzzles = remoteDataSource.fetchFeed(feedType, userId, from + 1, count)
                // Each item's index is its absolute position in the feed: with from = 40, the
                // first remote puzzle is stored at index 40.
                val feedIndices = remotePuzzles.mapIndexed { index, puzzle ->
                    FeedItem(puzzle.identifier, index + from)
                }
                // The first flag is true only for the page at offset 0, which starts the feed over
                // in the cache.
                localDataSource.saveFeed(from == 0, feedType, userId, remotePuzzles, feedIndices)
            } catch (e: RemoteDataSourceNotAvailableException) {
                // Remote not available: fall back to the cached data below.
            }
        }
        // The result always comes from the cache, even after a successful fetch, so both paths
        // return the same view of the data.
        val puzzles = localDataSource.getFeed(feedType, userId, from, count)
        // This changes the returned puzzles in place, so it must run before they are returned.
        bindServerCompleteness(puzzles)
        return puzzles
    }

    /**
     * Returns a single puzzle by identifier, preferring the cache over the remote source.
     *
     * - Cache hit → return it.
     * - Cache miss → fetch it from [RemoteDataSource], save it, then read it back from the cache.
     * - Remote not available → return what the cache holds, possibly null.
     */
    override suspend fun getSocialPuzzle(id: String): Puzzle? {
        localDataSource.getPuzzleById(id)?.let { return it }
        try {
            val puzzle = remoteDataSource.fetchPuzzle(id)
            localDataSource.savePuzzle(puzzle)
        } catch (e: RemoteDataSourceNotAvailableException) {
            // Remote not available: fall back to the cache below.
        }
        // The fetched puzzle is read back from the cache instead of being returned directly, so
        // both paths give the cached form.
        return localDataSource.getPuzzleById(id)
    }

    /**
     * Returns up to [count] puzzles from [feedType] whose progress has nothing completed.
     *
     * Reads the feed in pages of `might` (40) items starting at offset 0 and stops once
     * [count] matching puzzles are collected or a page comes back empty.
     */
    override suspend fun getNotCompletedSocialPuzzles(
        feedType: FeedType,
        count: Int,
    ): List<Puzzle> {
        val newestFeedType = FeedType.BEST_NEWEST
        val collected = mutableListOf<Puzzle>()
        var offset = 0
        val might = 40
        // Each page also refreshes the cache from the remote source. The page at offset 0 starts
        // the cached feed over.
        var page = fetchFeed(feedType, null, offset, might)

        while (page.isNotEmpty()) {
            val fresh = page.filter {
                !it.progressStore.hasAnyCompleted()
            }
            collected.addAll(fresh)
            if (collected.size >= count) {
                // This trims to exactly count. For example, count 10 with 14 collected returns the
                // first 10.
                return collected.subList(0, count)
            }
            // Pages are read at offsets 0, 40, 80, and so on.
            offset += might
            page = fetchFeed(feedType, null, offset, might)
        }
        return collected
    }
}
