/*
 * Suspending contract for fetching feed pages by type, user, offset and limit, loading or saving
 * single puzzles, and storing a fetched feed together with its order.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedDataSource {
    suspend fun fetchFeed(feedType: FeedType, userId: String?, offset: Int, limit: Int): List<SoPuzzle>

    suspend fun getSoPuzzle(identifier: String): SoPuzzle?

    suspend fun saveSocialFeed(clearFeed : Boolean, feedType: FeedType, userId: String?, puzzles: List<SoPuzzle>, order: List<FeedOrder>)

    suspend fun saveSoPuzzle(puzzle: SoPuzzle)
}
