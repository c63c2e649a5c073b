/*
 * Supplies the feed from puzzles already downloaded to the local store, reading the whole list in
 * one query on the IO dispatcher. loadData launches on the given scope, reports loading state
 * through the listener and hands over the full list, so itemsPerPage is ignored. Results reach
 * only the listener present when they arrive, so setListener should come first.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads downloaded puzzles from the local database.
 */
class DownloadsFeedLoader(
        private val coroutineScope: CoroutineScope,
        private val packagesRepository: SocialPuzzleStore) : FeedLoader {

    private var loadedPuzzles: MutableList<SoPuzzle>? = null
    private var loading = false
    private var listener: FeedLoader.FeedLoaderListener? = null

    /**
     * Until the first load this returns a new empty list on every read, so anything added to it is
     * lost.
     */
    override val puzzles: MutableList<SoPuzzle>
        get() = loadedPuzzles ?: mutableListOf<SoPuzzle>()

    override fun setListener(callback: FeedLoader.FeedLoaderListener) {
        listener = callback
    }

    fun updateLoading(value: Boolean) {
        loading = value
        listener?.setLoading(value)
    }

    override fun loadData(clearData: Boolean, itemsPerPage: Int) {
        // A call made while a load is running is dropped, not queued.
        if (loading) {
            return
        }
        updateLoading(true)
        coroutineScope.launch {
            val puzzlesFromDB = withContext(Dispatchers.IO) {
                packagesRepository.getDownloadedSoPuzzles().toMutableList()
            }
            if(clearData){
                loadedPuzzles = puzzlesFromDB
                listener?.onLoaded(true, puzzlesFromDB)
                updateLoading(false)
            } else {
                val sameLists = withContext(Dispatchers.IO) {
                    // Checking containsAll in both directions ignores order and duplicates, so [A,
                    // B, B] and [B, A] count as the same and trigger no update.
                    puzzlesFromDB.containsAll(loadedPuzzles!!) && loadedPuzzles!!.containsAll(puzzlesFromDB)
                }

                if (!sameLists) {
                    loadedPuzzles = puzzlesFromDB
                    listener?.onLoaded(true, puzzlesFromDB)
                }
                updateLoading(false)
            }
        }
    }

    override fun reset() {

    }
}
