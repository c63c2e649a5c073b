/*
 * Turns touches on one coin list item into pressed, default and click callbacks on a
 * CoinsItemStateListener, using a GestureDetectorCompat for recognition. The caller feeds events
 * through onTouchEvent. A show-press marks the item pressed, while scroll, fling, cancel and
 * tap-up reset it, and tap-up then reports a click.
 */
package app.milaren

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

class CoinsItemGestureListener(
    val holder: RecyclerView.ViewHolder,
    val listener: CoinsItemStateListener) : GestureDetector.OnGestureListener {

    private val gestureDetector = GestureDetectorCompat(holder.itemView.context, this)

    init {
        // Long press is off, so a held touch never reaches onLongPress.
        gestureDetector.setIsLongpressEnabled(false);
    }

    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // The detector raises no callback on cancel, so the default look is restored here.
        if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            listener.onDefaultState(holder)
        }
        return gestureDetector.onTouchEvent(motionEvent)
    }

    override fun onDown(e: MotionEvent) = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        listener.onDefaultState(holder)
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        listener.onDefaultState(holder)
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        listener.onPressedState(holder)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        listener.onDefaultState(holder)
        listener.onClick(holder)
        return true
    }

}
