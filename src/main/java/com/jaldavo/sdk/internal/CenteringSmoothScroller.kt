/*
 * Smooth-scrolls a RecyclerView item so that it ends centred in the visible box, then moved up by
 * a fixed yOffset in pixels. The scroll speed is given as milliseconds per inch of screen.
 * calculateDtToFit takes the edge alignment the base class computes and adds the distance from
 * that edge to the centre.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenteringSmoothScroller(
    context: Context,
    private val msPerInch: Int,
    private val yOffset: Int
) : LinearSmoothScroller(context) {

    /**
     * Time per pixel is msPerInch divided by screen density; for example, 100 ms per inch at 400
     * dpi gives 0.25 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return msPerInch.toFloat() / displayMetrics.densityDpi
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // The base dt aligns one edge of the view to the box according to snapPreference;
        // extraOffset then carries it to the centre. For example, with box 0..1000, view
        // 1200..1400 and SNAP_TO_START, the base is -1200 and centeredOffset is 400, so the view
        // starts at 400 and its centre lands at 500, less yOffset.
        val baseDt: Int = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        val viewHeight: Int = viewEnd - viewStart
        val boxHeight: Int = boxEnd - boxStart
        val centeredOffset: Int = (boxHeight - viewHeight) / 2 
        val extraOffset: Int = when (snapPreference) {
            // These branches follow the base SNAP_TO_ANY cases. When the start was aligned, the
            // view moves forward by half the spare space. When the view already fits, the gap
            // between the two centres is used. When the end was aligned, the view moves back by
            // half the spare space.
            SNAP_TO_ANY -> if (boxStart - viewStart > 0) centeredOffset - yOffset 
                             else if (boxEnd - viewEnd >= 0) boxStart + boxHeight / 2 - (viewStart + viewHeight / 2) - yOffset 
                             else -centeredOffset - yOffset

            SNAP_TO_END ->  -centeredOffset - yOffset
            SNAP_TO_START -> centeredOffset - yOffset
            else -> throw IllegalArgumentException()
        }

        return baseDt + extraOffset
    }
}
