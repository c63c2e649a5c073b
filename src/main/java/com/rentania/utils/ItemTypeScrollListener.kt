/*
 * On each scroll callback, scans the visible positions of a LinearLayoutManager and sends each
 * position whose adapter view type equals itemType, so one position can be sent on many scrolls.
 */
package com.rentania.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class ItemTypeScrollListener(
    private val itemType: Int,
    private val channel: ProducerScope<Int>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers produce nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // An empty or not-yet-laid-out list gives NO_POSITION, and nothing is sent.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        for (position in firstVisible..lastVisible) {
            // A null adapter yields null, which never matches itemType.
            val viewType = recyclerView.adapter?.getItemViewType(position)
            if (viewType == itemType) {
                channel.trySend(position)
            }
        }
    }
}
