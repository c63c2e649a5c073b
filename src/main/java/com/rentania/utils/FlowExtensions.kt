package com.rentania.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow

/** Returns the visible share of this view's area, from 0 to 1. */
fun View.getViewVisibilityPercent(
    outRect: Rect = Rect()
): Float {
    // A view that is hidden itself or has a hidden ancestor counts as fully invisible.
    if (!isShown) return 0f
    // Converting to Float before multiplying keeps large sizes from overflowing Int.
    val totalArea = width.toFloat() * height

    // A view that is not laid out has zero area, and dividing by it would give NaN or Infinity.
    if (totalArea <= 0) return 0f

    // Returns false when the view is fully clipped. The caller's rect can be reused to avoid an
    // allocation per call.
    return if (getLocalVisibleRect(outRect)) {
        val visibleArea = outRect.width().toFloat() * outRect.height()
        (visibleArea / totalArea).coerceIn(0f, 1f)
    } else {
        0f
    }
}

/** Emits whenever the list is scrolled to its last item. */
fun RecyclerView.scrollEndFlow(): Flow<Unit> =
    callbackFlow {
        val listener = ScrollEndListener(this@scrollEndFlow, this)
        addOnScrollListener(listener)
        // Keeps the flow open until the collector cancels, then detaches the listener.
        awaitClose { removeOnScrollListener(listener) }
    }

/** Emits the positions of visible items whose view type is [targetViewType]. */
fun RecyclerView.scrollToElementFlow(
    targetViewType: Int
): Flow<Int> =
    callbackFlow {
        val listener = ItemTypeScrollListener(
            itemType = targetViewType,
            channel = this
        )

        addOnScrollListener(listener)
        awaitClose { removeOnScrollListener(listener) }
    }

/** Emits the visibility of each visible item once scrolling stops. */
fun RecyclerView.scrollToEndElementFlow(): Flow<List<HolderItemViewData>> =
    callbackFlow {
        // One Rect is shared by every item and every callback, and is overwritten on each use.
        val rect = Rect()
        val listener = VisibilityScrollListener(this, rect)
        addOnScrollListener(listener)
        awaitClose { removeOnScrollListener(listener) }
    }

/** Drops values that arrive less than [cooldownMillis] after the last forwarded one. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.withCooldown(cooldownMillis: Long): Flow<T> = channelFlow {
    // Starts at 0, so the first value is always forwarded. Each collection gets its own timestamp.
    val lastTimestampRef = Ref.LongRef()

    collect(CooldownCollector(lastTimestampRef, cooldownMillis, this))
}
