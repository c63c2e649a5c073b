/*
 * Declares paging a feed by from and count, and a lookup whose result is never null.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface SocialFeedSource {
    suspend fun fetchFeed(feedType: FeedType, userId: String?, from: Int, count: Int): List<SoPuzzle>
    suspend fun getSocialPuzzle(id: String): SoPuzzle
}
