/*
 * Turns touch gestures on one RecyclerView item into ViewHolderListener calls for its holder.
 * Every MotionEvent must be passed to handleTouchEvent, which reports a cancel event to the
 * listener at once and then hands each event to a GestureHandler that calls back into this object.
 * A shown press calls onViewAttached, a single tap calls onViewRecycled and then onViewDetached,
 * and a scroll or fling calls onViewRecycled and reports the event as unhandled.
 */
package com.jaldavo.sdk.internal

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerGestureHandler(
    private val holder: RecyclerView.ViewHolder,
    private val listener: ViewHolderListener,
    ) : GestureDetector.OnGestureListener {

    private val gestureDetector = GestureHandler(holder.itemView.context, this).apply {
        // Long press is turned off, so onLongPress gets no calls to act on.
        setLongPressEnabled(false)
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_CANCEL) {
            listener.onViewRecycled(holder)
        }
        return gestureDetector.handleTouch(event)
    }

    override fun onDown(e: MotionEvent) = true
    override fun onShowPress(e: MotionEvent) = listener.onViewAttached(holder)
    override fun onSingleTapUp(e: MotionEvent): Boolean = listener.run {
        onViewRecycled(holder)
        onViewDetached(holder)
        true
    }
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        false.also { listener.onViewRecycled(holder) }
    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) =
        false.also { listener.onViewRecycled(holder) }
}
