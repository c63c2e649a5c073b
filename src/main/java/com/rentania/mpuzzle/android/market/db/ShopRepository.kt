package com.rentania.mpuzzle.android.market.db

import androidx.room.withTransaction
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import app.showcase.model.ShowcasePuzzleLabelsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notification2.ShowcaseMapper

class ShopRepository {

    private lateinit var database: ShopDatabase

    /**
     * A null or empty search text skips filtering and returns every purchased product that is not
     * downloaded.
     */
    private suspend fun getUninstalledProducts(searchText: String?) = withContext(Dispatchers.IO) {
        val query = if (searchText.isNullOrEmpty()) {
            database.purchasedExcludeDownloaded()
        } else {
            // Convert search string: hell's -> hell''s
            val searchTextStep2 = searchText.replace("'", "''")
            database.findPurchasedExcludeDownloaded(searchTextStep2)
        }
        toProducts(query)
    }

    private suspend fun saveAccountSinglePuzzles(items: List<AccountSinglePuzzle>) {
        // Both saves share one transaction, so account entries and their puzzles are stored
        // together or not at all.
        getDatabase().withTransaction {
            val entities = ShowcaseMapper.instance.toEntity(items)
            getDatabase().accountSinglePuzzleDao().save(entities)

            val singlePuzzles = items.map { ShowcaseMapper.instance.convert(it.singlePuzzle) }
            getDatabase().singlePuzzlesDao().save(singlePuzzles)
        }
    }


    private suspend fun updatePuzzlesLabels(puzzlesLabels: List<PuzzleLabels>) {
        getDatabase().withTransaction {
            val puzzleIdsToUpdate = puzzlesLabels.map { it.puzzleId }.distinct()
            // Existing labels are deleted first, so the given list replaces a puzzle's labels
            // rather than merging. A puzzle passed with no labels ends up with none.
            getDatabase().showcasePuzzlesLabelsDao().deleteByPuzzleIds(puzzleIdsToUpdate)
            val entities = arrayListOf<ShowcasePuzzleLabelsEntity>()
            for (puzzleLabels in puzzlesLabels) {
                val puzzleId = puzzleLabels.puzzleId
                puzzleLabels.labels.forEach { labelId ->
                    entities.add(ShowcasePuzzleLabelsEntity(puzzleId=puzzleId, labelId = labelId))
                }
            }
            getDatabase().showcasePuzzlesLabelsDao().save(entities)
        }
    }

}
