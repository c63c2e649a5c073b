/*
 * Turns a stream of MotionEvents into heatmap gesture records: a DOWN starts a gesture, MOVE
 * events are thinned by time and distance, and UP or CANCEL closes it and hands a
 * HeatmapGestureGroup to the callback. Each recorded sample stores an action id, integer x and y,
 * and a time offset from the DOWN event in four parallel lists that grow and clear together. The
 * gesture starts as a TAP and becomes a SWIPE once a recorded sample lies beyond the touch slop
 * from the DOWN point. After emitting, all state is reset so the instance is reused for the next
 * gesture.
 */
package app.heatmap

import android.content.Context
import android.view.MotionEvent
import timber.log.Timber
import app.utils.GeometryUtils
import com.evrito.feature.heatmap.data.GestureType
import com.evrito.feature.heatmap.data.HeatmapGesture
import com.evrito.feature.heatmap.data.HeatmapGestureGroup

class HeatmapGestureDetector(
    context: Context,
    // Base time offset in milliseconds to offset gesture time from
    private val baseTime: Long,
    // Callback triggered once gesture is detected
    private val onGestureDetected: (HeatmapGestureGroup) -> Unit,
) {

    private var downTimeOffset: Long = 0L
    private var lastEventTime = 0L
    private var downX = 0f
    private var downY = 0f
    private var gestureType = GestureType.TAP

    private val actionIds = mutableListOf<Int>()
    private val xCoords = mutableListOf<Int>()
    private val yCoords = mutableListOf<Int>()
    private val timeOffsets = mutableListOf<Int>()
    /**
     * Slop of 10 dp in pixels, e.g. 20 px at density 2.0, used both for swipe detection and MOVE
     * thinning.
     */
    private val touchSlopPx = (10 * context.resources.displayMetrics.density).toInt()

    // Debounce MOVE samples to avoid excessive recording during steady hovering.
    // A MOVE is recorded only if at least T milliseconds have passed since the last
    // recorded sample and it lies farther than the touch slop from that sample.
    // DOWN, UP and CANCEL are always recorded.
    private val debounceMoveMs = 250L // T
    /**
     * A value of -1 means no sample has been kept yet, which lets the next MOVE pass both the time
     * and the distance check.
     */
    private var lastSampleTime = -1L
    private var lastX = -1f
    private var lastY = -1f

    private fun MotionEvent.toTouchAction(): TouchAction? {
        return when (action) {
            MotionEvent.ACTION_DOWN -> TouchAction.DOWN
            MotionEvent.ACTION_MOVE -> TouchAction.MOVE
            MotionEvent.ACTION_UP -> TouchAction.UP
            MotionEvent.ACTION_CANCEL -> TouchAction.CANCEL
            else -> null
        }
    }

    private fun MotionEvent.recordSample() {
        // Any action value that toTouchAction does not map, such as a pointer down or up, is
        // dropped without recording.
        val action = toTouchAction() ?: return
        val now = System.currentTimeMillis()
        val x = this.x
        val y = this.y

        // Only MOVE is filtered and it must pass both checks; e.g. with a 20 px slop, a MOVE 300
        // ms later but 5 px away is dropped.
        if (action == TouchAction.MOVE) {
            val timePassedOk = hasDebounceElapsed(now)
            val moved = isSignificantMove(x, y)
            if (!timePassedOk || !moved) return
        }

        // Updated only for kept samples, so thinning is measured from the last recorded point, not
        // the last event.
        lastSampleTime = now
        lastX = x
        lastY = y

        // Distance is measured from the DOWN point, and once SWIPE is set it stays until reset.
        if (GeometryUtils.distance(downX, downY, x, y) > touchSlopPx) {
            gestureType = GestureType.SWIPE
        }

        actionIds.add(action.id)
        xCoords.add(x.toInt())
        yCoords.add(y.toInt())
        // lastEventTime is set only in startGesture, so this is the offset from DOWN; a sample 400
        // ms after DOWN stores 400.
        timeOffsets.add((now - lastEventTime).toInt())
    }

    private fun isSignificantMove(x: Float, y: Float): Boolean =
        lastX < 0f || lastY < 0f || GeometryUtils.distance(lastX, lastY, x, y) > touchSlopPx

    private fun hasDebounceElapsed(t: Long): Boolean =
        lastSampleTime < 0L || (t - lastSampleTime) >= debounceMoveMs

    private fun MotionEvent.emitGesture() {
        // The UP or CANCEL event is recorded first so it ends the sample lists; it is not subject
        // to MOVE thinning.
        recordSample()

        val simpleGesture = HeatmapGesture(
            start = downTimeOffset,
            phase = actionIds.toList(),
            positionX = xCoords.toList(),
            positionY = yCoords.toList(),
            time = timeOffsets.toList(),
        )
        val result = HeatmapGestureGroup(
            type = gestureType,
            gestures = listOf(simpleGesture),
        )
        onGestureDetected(result)
        Timber.d("Heatmap gesture: $simpleGesture")
        // Reset runs after the callback, so the next DOWN starts from TAP with empty lists.
        reset()
    }

    private fun MotionEvent.startGesture() {
        val now = System.currentTimeMillis()
        lastEventTime = now
        // Start is relative to baseTime; e.g. baseTime 1000 and now 1500 give a start of 500.
        downTimeOffset = now - baseTime
        downX = x
        downY = y
        recordSample()
    }

    private fun reset() {
        downTimeOffset = 0L
        lastEventTime = 0L
        downX = 0f
        downY = 0f
        gestureType = GestureType.TAP
        lastSampleTime = -1L
        lastX = -1f
        lastY = -1f
        actionIds.clear()
        xCoords.clear()
        yCoords.clear()
        timeOffsets.clear()
    }

    /**
     * DOWN starts, UP or CANCEL emits, and everything else goes through recordSample, where
     * unmapped actions are ignored.
     */
    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                event.startGesture()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                event.emitGesture()
            }
            else -> event.recordSample()
        }
    }

    companion object
}
