/*
 * Contract for paged loading of Puzzle items: callers trigger loads, read the current items, and
 * get results and loading-state changes through one registered listener.
 */
package com.jaldavo.sdk.internal

interface DataPager {
    fun loadPages(clearData: Boolean, itemsPerPage: Int)
    /**
     * Loads with DEFAULT_ITEMS_PER_PAGE, which is 40 items.
     */
    fun reload(clearData: Boolean) {
        loadPages(clearData, DEFAULT_ITEMS_PER_PAGE)
    }

    fun getItems(): List<Puzzle>
    fun setListener(callback: DataListener)
    fun reset()

    interface DataListener {
        fun onDataLoaded(clearData: Boolean, data: List<Puzzle>)
        fun onLoadingChanged(isLoading: Boolean)
    }

    companion object {
        /** Default number of items to load per page */
        const val DEFAULT_ITEMS_PER_PAGE = 40
    }
}
