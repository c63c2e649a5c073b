/*
 * Declares feed access for callers: fetchFeed's forceFromDB defaults to false, and getSocialPuzzle
 * may return null.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface SocialFeedService {
    suspend fun fetchFeed(feedType: FeedType, userId: String?, from: Int, count: Int, forceFromDB: Boolean = false): List<SoPuzzle>
    suspend fun getSocialPuzzle(id: String): SoPuzzle?
    suspend fun getNotCompletedSocialPuzzles(feedType: FeedType, count: Int): List<SoPuzzle>
}
