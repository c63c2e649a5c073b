package com.rentania.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Дополнительно центрирует элемент по вертикали
 * @param yOffset Сдвиг выравнивания по вертикали
 */
class CenteringSmoothScroller(context: Context, private val msPerInch: Int, private val yOffset: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // The parent's alignment shift is kept and the centring offset is added on top of it.
        var dt = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)

        val viewHeight = viewEnd - viewStart
        val boxHeight = boxEnd - boxStart
        // Half the free space in the box, e.g. box 1000 and view 200 give 400.
        val margin = (boxHeight - viewHeight) / 2

        //(boxEnd - boxStart) - размер родителя, дальше центрируем элемент на этой области
        dt += when (snapPreference) {
            //центрирование вверх
            SNAP_TO_START -> margin - yOffset
            //центрирование вниз
            SNAP_TO_END -> -margin - yOffset
            //центрирование по центру
            SNAP_TO_ANY -> if (boxStart - viewStart > 0) margin - yOffset
            else if (boxEnd - viewEnd >= 0) boxStart + boxHeight / 2 - (viewStart + viewHeight / 2) - yOffset
            else -margin - yOffset
            else -> throw IllegalArgumentException()
        }

        return dt
    }

    /**
     * Speed is msPerInch over screen dpi, e.g. 25 at 160 dpi gives 0.15625 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return msPerInch.toFloat() / displayMetrics.densityDpi
    }
}
