/*
 * Spaces the level list and draws a connector bitmap under linked level items. getItemOffsets
 * reserves vertical room for each item, and onDraw paints the bitmap into the bottom gap of each
 * visible connected level. Both steps cast the adapter to LevelsListAdapter and read its items by
 * adapter position.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LevelsListItemDecoration(
        private val packTitleOffsetVertical: Int,
        private val levelOffsetBottom: Int,
        private val connectionBitmap: Bitmap,
        private val connectionMarginLeft: Float,
        private val connectionMarginTop: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /**
     * Only the two level item kinds can be connected; any other item counts as unconnected.
     */
    private fun isConnected(item: MarkerInterface7): Boolean {
        return when (item) {
            is LevelItem2 -> item.needConnection
            is LockedLevelItem -> item.needConnection
            else -> false
        }
    }

    /**
     * Any item other than a group header or the two level kinds throws IllegalArgumentException,
     * here and in getItemBottomOffset.
     */
    fun getItemTopOffset(item: MarkerInterface7) = when (item) {
        is LevelsGroupHeaderItem -> packTitleOffsetVertical
        is LevelItem2 -> 0
        is LockedLevelItem -> 0
        else -> throw IllegalArgumentException()
    }

    /**
     * A connected level gets levelOffsetBottom below it, for example 24 px, which is the gap the
     * connector bitmap is drawn into; unconnected levels get no bottom gap.
     */
    fun getItemBottomOffset(item: MarkerInterface7) = when (item) {
        is LevelsGroupHeaderItem -> packTitleOffsetVertical
        is LevelItem2, is LockedLevelItem -> if (isConnected(item)) {
            levelOffsetBottom
        } else {
            0
        }
        else -> throw IllegalArgumentException()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val item = (parent.adapter as LevelsListAdapter)
            .items[childAdapterPosition] as MarkerInterface7
        outRect.top = getItemTopOffset(item)
        outRect.bottom = getItemBottomOffset(item)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val recyclerAdapterPosition =
                    parent.getChildAdapterPosition(child)
            val adapter = parent.adapter as LevelsListAdapter
            val itemType = adapter.getItemViewType(recyclerAdapterPosition)

            // view types 1 and 2 are the unlocked and locked level items
            if (itemType == 1 || itemType == 2) {
                val item = adapter.items[recyclerAdapterPosition] as MarkerInterface7
                if (isConnected(item)) {
                    // Drawn at a fixed x and at child.bottom plus connectionMarginTop, so a child
                    // with bottom 300 and a margin of 4 gets the bitmap at y 304.
                    c.drawBitmap(
                            connectionBitmap,
                            connectionMarginLeft,
                            child.bottom + connectionMarginTop,
                            paint
                    )
                }
            }
        }
    }

}
