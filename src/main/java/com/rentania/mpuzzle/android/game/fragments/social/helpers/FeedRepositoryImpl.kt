/*
 * Serves the social puzzle feed by refreshing a local store from a remote source and reading
 * results back from the local store. fetchFeed pulls a page remotely unless forced to the
 * database, saves it with positions, then reads that range locally and overlays server
 * completeness. getNotCompletedSocialPuzzles pages through fetchFeed, and getSocialPuzzle tries
 * the local store before the remote one. A remote-unavailable exception is swallowed, so cached
 * data is still returned.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedRepositoryImpl(
    private val localDataSource: FeedDataSource,
    private val remoteDataSource: SocialFeedSource,
    private val statsManager: StatsRepository
) : SocialFeedService {

    private suspend fun bindServerCompleteness(soPuzzles: List<SoPuzzle>) {
        // Stats are loaded once per call on the IO dispatcher and reused for every puzzle in the
        // loop.
        val serverPackageStats = withContext(Dispatchers.IO) {
            statsManager.getServerPackageStats("CommunityImages")
        }

        for (soPuzzle in soPuzzles) {
            // Only puzzles with no positive norsaTiaId take completeness from the server stats.
            if (soPuzzle.norsaTiaId <= 0) {
                // Throws if such a puzzle has no local identifier.
                soPuzzle.completeness = statsManager.fillCompletenessFromStats(soPuzzle.puzzleLocalIdentifier!!, serverPackageStats, NorsaTia(-1L))
            }
        }
    }

    override suspend fun fetchFeed(feedType: FeedType, userId: String?,
                                   from: Int, count: Int, forceFromDB: Boolean): List<SoPuzzle> {
        if (!forceFromDB) {
            try {
                // The remote source gets a one-based start while stored orders stay zero-based:
                // with from 40, the third item is saved at order 42.
                val soPuzzles = remoteDataSource.fetchFeed(feedType, userId, from + 1, count)
                val feedOrders = soPuzzles.mapIndexed { index, soPuzzle -> FeedOrder(soPuzzle.identifier, index + from) }
                // The first argument is true only for the page that starts at zero.
                localDataSource.saveSocialFeed(from == 0, feedType, userId, soPuzzles, feedOrders)
            } catch (e: RemoteDataSourceNotAvailableException) {
                // do nothing
            }
        }
        val soPuzzles = localDataSource.fetchFeed(feedType, userId, from, count)
        bindServerCompleteness(soPuzzles)
        return soPuzzles
    }

    override suspend fun getNotCompletedSocialPuzzles(feedType: FeedType, count: Int): List<SoPuzzle> {
        val feedLoadSize = 40
        var index = 0
        val puzzles = mutableListOf<SoPuzzle>()
        while (true) {
            val list=   fetchFeed(feedType, null, from = index, count = feedLoadSize)
            // An empty page ends the loop, so fewer than count puzzles come back when the feed
            // runs out.
            if (list.isEmpty()) {
                break
            }
            // Puzzles with a completed level are dropped; with count 10 and pages keeping 6 then
            // 7, the list reaches 13 and the first 10 are returned.
            puzzles.addAll(((list.filter { !it.completeness.isHaveCompletedLevel })))
            if (puzzles.size >= count)
                return puzzles.subList(0, count)
            index += feedLoadSize
        }

        return puzzles
    }

    override suspend fun getSocialPuzzle(id: String): SoPuzzle? {
        val soPuzzle = localDataSource.getSoPuzzle(id)
        if (soPuzzle != null) return soPuzzle
        try {
            remoteDataSource.getSocialPuzzle(id).let {
                localDataSource.saveSoPuzzle(it)
            }
        } catch (e: RemoteDataSourceNotAvailableException) {
            // do nothing
        }
        // Returns null when the puzzle is neither cached nor saved from the remote fetch.
        return localDataSource.getSoPuzzle(id)
    }
}
