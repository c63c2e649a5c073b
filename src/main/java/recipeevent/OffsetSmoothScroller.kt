/*
 * Smooth scroller for RecyclerView that stops a target view a fixed pixel distance from the edge
 * it snaps to, instead of flush against that edge.
 */
package recipeevent

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class OffsetSmoothScroller(context: Context, private val absOffset: Int) :
    LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        return super.calculateDtToFit(
            viewStart,
            viewEnd,
            boxStart,
            boxEnd,
            snapPreference
        ) + when (snapPreference) {
            SNAP_TO_START -> absOffset
            SNAP_TO_END -> -absOffset
            // Follows the base class's SNAP_TO_ANY choice: a view cut off at the start gets the
            // start offset, a view already fitting gets no shift, and one cut off at the end gets
            // the end offset.
            SNAP_TO_ANY ->
                if (boxStart - viewStart > 0)
                    absOffset
                else if (boxEnd - viewEnd >= 0)
                    0
                else
                    -absOffset
            else -> throw IllegalArgumentException()
        }
    }
}
