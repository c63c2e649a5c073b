package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.feed.FeedItem

/**
 * Saves social feed data in a transaction.
 *
 * @param puzzles List of puzzles to be saved.
 * @param order List of feed items to save in order.
 * @param clearFeed Boolean flag indicating if old feed items should be cleared.
 * @param feedType Type of the feed.
 * @param userId Id of the user the feed items are saved for.
 */
internal suspend fun PackageInfoDatabase.saveSocialFeedCoroutine(
    puzzles: List<Puzzle>,
    order: List<FeedItem>,
    clearFeed: Boolean,
    feedType: FeedType,
    userId: String
) {
    puzzles.size
    order.size
    checkNotOnMainThread()
    val db = database
    // Writers synchronizing on the same lock run one at a time.
    synchronized(lock) {
        try {
            // If anything throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every write, including the clear.
            db.beginTransaction()
            // The clear runs before the inserts, so it never removes the items saved below.
            if (clearFeed) {
                SocialPuzzleDao.clearFeed(db, feedType.value)
            }
            for (feedItem in order) {
                SocialPuzzleDao.saveFeedItem(db, feedType.value, userId, feedItem.itemId, feedItem.position)
            }
            for (puzzle in puzzles) {
                PuzzleDao.savePuzzle(db, puzzle)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
