/*
 * Signals the channel on every scroll event while the last item of the list is on screen, using
 * the constructor's view and its LinearLayoutManager.
 */
package com.rentania.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class ScrollEndListener(
    private val view: RecyclerView,
    private val channel: ProducerScope<Unit>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return

        val lastPosition = layoutManager.itemCount
        val firstPosition = layoutManager.findFirstVisibleItemPosition()

        // Example: first visible 17 plus 3 children reaches 20 items, so it fires; the check on
        // firstPosition excludes NO_POSITION (-1).
        if (firstPosition + layoutManager.childCount >= lastPosition && firstPosition >= 0) {
            channel.trySend(Unit)
        }
    }
}
