/*
 * Implements FeedDataSource by forwarding each call to the SocialPuzzleStore it is built with. It
 * adds no caching or state of its own, so reads and writes all go straight through to the store.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore

class SocialFeedRepository(val packagesRepository: SocialPuzzleStore):
    FeedDataSource {

    override suspend fun fetchFeed(feedType: FeedType, userId: String?, offset: Int, limit: Int): List<SoPuzzle> {
        // A null result from the store becomes an empty list, so callers never receive null.
        return packagesRepository.getSoPuzzles(feedType, userId, offset, limit) ?: emptyList()
    }

    override suspend fun getSoPuzzle(identifier: String): SoPuzzle? {
        return packagesRepository.getSoPuzzle(identifier)
    }

    override suspend fun saveSoPuzzle(puzzle: SoPuzzle) {
        // A single puzzle is wrapped in a one-element list so the store's batch save can be
        // reused.
        packagesRepository.saveSoPuzzles(listOf(puzzle))
    }

    override suspend fun saveSocialFeed(clearFeed: Boolean, feedType: FeedType, userId: String?, puzzles: List<SoPuzzle>, order: List<FeedOrder>) {
        // clearFeed and the order list pass through unchanged.
        packagesRepository.saveSocialFeed(clearFeed, feedType, userId, puzzles, order)
    }
}
