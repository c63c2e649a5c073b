/*
 * Tracks one drag gesture and reports when it passes the touch slop. Each onDrag adds the
 * pointer's movement to accumulatedDrag, an offset packed into a Long. It returns unspecified
 * until the running total reaches touchSlop, then returns the total with the slop removed. With a
 * null orientation the slop is measured on the full distance; otherwise it is measured on the main
 * axis only. Call reset between gestures, because the total is never cleared by onDrag itself.
 */
package com.jaldavo.sdk.internal

import kotlin.math.absoluteValue

internal class DragGestureTracker {
    /**
     * Null means free dragging in any direction; Horizontal puts the main axis in the high 32
     * bits, any other value puts it in the low 32 bits.
     */
    private val orientation: Orientation3?
    private var accumulatedDrag: Long

    constructor(orientation: Orientation3?, initialPositionChange: Long) {
        this.orientation = orientation
        this.accumulatedDrag = initialPositionChange
    }

    /**
     * Example: free drag (6, 8), distance 10, slop 4 gives unit (0.6, 0.8) and result (3.6, 4.8).
     * Axis drag with main -10 and slop 4 gives -10 - 4·(-1) = -6, with the cross axis kept as it
     * is.
     */
    private fun applyTouchSlop(touchSlop: Float): Long {
        if (orientation == null) {
            val magnitude = OffsetFactory.getDistance(accumulatedDrag)
            val normalized = OffsetFactory.div(accumulatedDrag, magnitude)
            return OffsetFactory.minus(accumulatedDrag, OffsetFactory.times(normalized, touchSlop))
        } else {
            val mainAxis = accumulatedDrag.getMainAxisValue()
            val crossAxis = accumulatedDrag.getCrossAxisValue()
            val adjustedMain = mainAxis - touchSlop * Math.signum(mainAxis)
            return if (orientation == Orientation3.Horizontal) {
                // The low float's bits are masked so the sign extension from toLong cannot
                // overwrite the high half; the main value goes high to match getMainAxisValue.
                OffsetFactory.constructorImpl((adjustedMain.toRawBits().toLong() shl 32) or (crossAxis.toRawBits().toLong() and 4294967295L))
            } else {
                // Same packing with the halves swapped, so the adjusted main value lands in the
                // low 32 bits.
                OffsetFactory.constructorImpl((crossAxis.toRawBits().toLong() shl 32) or (adjustedMain.toRawBits().toLong() and 4294967295L))
            }
        }
    }

    /**
     * Returns unspecified below the slop but still stores the new total. Example: slop 8, totals
     * 3, 6, then 9 on the main axis give unspecified, unspecified, then 1.
     */
    fun onDrag(dragEvent: PointerInputChange, touchSlop: Float): Long {
        val delta = OffsetFactory.minus(dragEvent.position, dragEvent.previousPosition)
        val total = OffsetFactory.plus(accumulatedDrag, delta)
        accumulatedDrag = total

        val magnitude = if (orientation == null) {
            OffsetFactory.getDistance(total)
        } else {
            total.getMainAxisValue().absoluteValue
        }

        // Compared against the running total, not the single delta, so small moves add up to cross
        // the slop.
        return if (magnitude >= touchSlop) {
            applyTouchSlop(touchSlop)
        } else {
            OffsetFactory.Companion.unspecified
        }
    }

    /**
     * Reads the 32-bit float half that holds the main axis for this tracker's orientation;
     * getCrossAxisValue below reads the other half.
     */
    fun Long.getMainAxisValue(): Float {
        val bits = if (orientation == Orientation3.Horizontal) {
            this shr 32
        } else {
            this and 4294967295L
        }.toInt()
        return Float.fromBits(bits)
    }

    fun Long.getCrossAxisValue(): Float {
        val bits = if (orientation == Orientation3.Horizontal) {
            this and 4294967295L
        } else {
            this shr 32
        }.toInt()
        return Float.fromBits(bits)
    }

    /**
     * Clears the running total so the next gesture measures the slop from zero.
     */
    fun reset() {
        accumulatedDrag = OffsetFactory.Companion.zero
    }
}
