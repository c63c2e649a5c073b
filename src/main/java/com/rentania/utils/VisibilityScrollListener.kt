/*
 * When scrolling settles to idle, measures how much of each visible item's view shows and sends
 * one HolderItemViewData per position as a single list; the shared rect is reused as scratch space
 * for every measurement.
 */
package com.rentania.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class VisibilityScrollListener(
    private val channel: ProducerScope<List<HolderItemViewData>>,
    private val rect: Rect,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        // Example: first 4 and last 7 give size 4, covering positions 4 to 7.
        val size = last - first + 1

        buildList(capacity = size) {
            repeat(size) { offset ->
                val position = first + offset
                val itemView = layoutManager.findViewByPosition(position)
                // A position with no attached view is reported as 0 rather than skipped, so the
                // list keeps one entry per position.
                val visibilityRate = itemView?.getViewVisibilityPercent(rect) ?: 0f
                add(HolderItemViewData(itemPosition = position, visibilityPercent = visibilityRate))
            }
        }.also(channel::trySend)
    }
}
