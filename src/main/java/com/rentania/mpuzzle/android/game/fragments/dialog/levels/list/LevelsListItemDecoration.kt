/*
 * Spaces and decorates the rows of a levels list. Pack titles get equal top and bottom padding,
 * and level rows get bottom padding only when they need a connection. onDraw paints the connection
 * bitmap into that bottom gap. Both getItemOffsets and onDraw read the adapter's items by adapter
 * position, so the RecyclerView's adapter must be a LevelsListAdapter or the casts fail.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem
import ui.levelitems.ListItem
import ui.levelitems.PackTitleItem

class LevelsListItemDecoration(
    private val packTitleOffsetVertical: Int,
    private val levelOffsetBottom: Int,
    private val connectionBitmap: Bitmap,
    private val connectionMarginLeft: Float,
    private val connectionMarginTop: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as LevelsListAdapter
        val item = adapter.items[position]
        outRect.top = getItemTop(item)
        outRect.bottom = getItemBottom(item)
    }

    fun getItemTop(item: ListItem): Int {
        when (item) {
            is PackTitleItem -> return packTitleOffsetVertical
            is LevelItem -> return 0
            is LevelLockedItem -> return 0
        }
        // Any ListItem other than the three handled subtypes throws, both here and in
        // getItemBottom.
        throw IllegalArgumentException()
    }

    fun getItemBottom(item: ListItem): Int {
        when (item) {
            is PackTitleItem -> return packTitleOffsetVertical
            is LevelItem, is LevelLockedItem -> return if (needsConnection(item)) {
                levelOffsetBottom
            } else 0
        }
        throw IllegalArgumentException()
    }

    private fun needsConnection(item: ListItem) = item is LevelItem && item.needConnection || item is LevelLockedItem && item.needConnection

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            val adapter = parent.adapter as LevelsListAdapter
            val type = adapter.getItemViewType(pos)
            // only rows of view types 1 and 2 may draw a connection below them
            if (type == 1
                || type == 2
            ) {
                val item = adapter.items[pos]
                if (needsConnection(item)) {
                    // The bitmap's top sits connectionMarginTop below the child's bottom edge,
                    // inside the gap reserved by getItemBottom. For example, a bottom of 300 and a
                    // margin of 8 place it at y 308. Its x is a fixed margin from the left.
                    canvas.drawBitmap(connectionBitmap, connectionMarginLeft, child.bottom + connectionMarginTop, paint)
                }
            }
        }
    }
}
