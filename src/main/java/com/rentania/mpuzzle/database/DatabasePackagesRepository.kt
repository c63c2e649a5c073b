package com.rentania.mpuzzle.database

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedOrder
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import social.SoPuzzleDao

class DatabasePackagesRepository {
    suspend fun saveSocialFeed(
        puzzles: List<SoPuzzle>,
        order: List<FeedOrder>,
        clearFeed: Boolean,
        feedType: FeedType,
        userId: String
    ) {
        withContext(Dispatchers.IO) {
            puzzles.size
            order.size
            // This throws instead of logging when called from the main thread.
            DatabaseUtils.exceptionOnMainThread()
            val database = getDatabase()
            // The lock serialises writers here. The transaction makes the feed clear, the order
            // rows and the puzzle saves land together or not at all.
            synchronized(lock) {
                try {
                    database.beginTransaction()
                    // Only rows for this feed type are removed before the new order is written.
                    if (clearFeed) {
                        SocialFeedTable.deleteAll(database, feedType.code)
                    }
                    order.forEach { feedOrder ->
                        SocialFeedTable.save(database, feedType.code, userId, feedOrder.identifier, feedOrder.order)
                    }
                    puzzles.forEach { puzzle ->
                        SoPuzzleDao.instance.saveSoPuzzle(database, puzzle)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
