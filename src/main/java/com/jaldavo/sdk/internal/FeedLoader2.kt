/*
 * Loads the full puzzle list from PackagesRepository on the IO dispatcher inside the given scope
 * and hands it to a single registered listener, with onLoadingChanged fired around each load. A
 * listener set after a load has finished misses that load's callbacks.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class FeedLoader2(
    private val coroutineScope: CoroutineScope,
    private val packagesRepository: PackagesRepository
) : DataPager {

    private var callback: DataPager.DataListener? = null
    private var puzzles: List<ProjectEntity>? = null
    private var loading = false

    override fun loadPages(reset: Boolean, increment: Int) {
        // Calls made while a load is still running are dropped, not queued.
        if (loading) return
        updateLoading(true)

        coroutineScope.launch {
            val data = withContext(Dispatchers.IO) {
                packagesRepository.getAllPuzzles().toMutableList()
            }

            if (reset) {
                puzzles = data
                callback?.onDataLoaded(true, puzzles!!)
                updateLoading(false)
            } else {
                // A non-reset load needs an earlier reset load to have set puzzles. This
                // comparison ignores order and repeats: [a, a, b] matches [b, a], so no data
                // callback fires.
                val isDataTheSame = withContext(Dispatchers.IO) {
                    data.containsAll(puzzles!!) && puzzles!!.containsAll(data)
                }
                if (!isDataTheSame) {
                    puzzles = data
                    callback?.onDataLoaded(true, puzzles!!)
                }
                updateLoading(false)
            }
        }
    }

    override fun reset() {}

    private fun updateLoading(boolean: Boolean) {
        loading = boolean
        callback?.onLoadingChanged(boolean)
    }

    override fun getItems(): List<ProjectEntity> = puzzles ?: ArrayList()
    override fun setListener(listener: DataPager.DataListener) {
        callback = listener
    }
}
