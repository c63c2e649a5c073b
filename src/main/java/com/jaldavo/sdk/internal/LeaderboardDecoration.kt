/*
 * Draws a background behind leaderboard player rows, grouped by their direction value (UP, SAME or
 * DOWN). getItemOffsets adds space at the list ends, around group boundaries and below
 * league-change rows. onDraw finds, for each direction, the visible row with the smallest top and
 * the one with the largest bottom, then stretches that direction's drawable between them. Both use
 * the same group spacing values, so each background reaches into the gaps left above a group's
 * first row and below its last.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeaderboardDecoration(
    private val topSpace: Int,
    private val bottomSpace: Int,
    private val groupTopSpace: Int,
    private val groupBottomSpace: Int,
    private val groupCornersOffset: Int,
    private val arrowBottomSpace: Int,
    private val upGroupBg: Drawable,
    private val sameGroupBg: Drawable,
    private val downGroupBg: Drawable
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        // Position 0 gets topSpace and the last adapter position gets bottomSpace; a one-item list
        // gets both.
        if(childLayoutPosition == 0) outRect.top += topSpace
        if(childLayoutPosition == state.itemCount - 1) outRect.bottom += bottomSpace

        when(val viewHolder = parent.getChildViewHolder(view)) {
            is LeaderboardAdapter.PlayerViewHolder -> {
                if(viewHolder.item.isGroupFirst) outRect.top += groupTopSpace
                if(viewHolder.item.isGroupLast) outRect.bottom += groupBottomSpace
            }
            is LeaderboardAdapter.LeagueChangeViewHolder -> {
                // The offset is assigned rather than added, so it replaces any bottom offset set
                // above, including bottomSpace on the last item.
                outRect.bottom = arrowBottomSpace
            }
        }

    }

    /**
     * Both views must belong to PlayerViewHolders or the casts fail; onDraw passes only such
     * views.
     */
    private fun drawGroupBackground(groupBg: Drawable, firstView: View, lastView: View, canvas: Canvas, parent: RecyclerView) {
        val firstViewHolder = parent.getChildViewHolder(firstView) as LeaderboardAdapter.PlayerViewHolder
        val lastViewHolder = parent.getChildViewHolder(lastView) as LeaderboardAdapter.PlayerViewHolder
        // The top reaches groupTopSpace above the first row when that row starts its group,
        // otherwise groupCornersOffset; for example, y 100 with groupTopSpace 16 gives 84. The
        // bottom mirrors this below the last row. Rows are chosen by layout top and bottom, while
        // bounds use y, which includes translation.
        groupBg.setBounds(
            firstView.left,
            firstView.y.toInt() - if(firstViewHolder.item.isGroupFirst) groupTopSpace else groupCornersOffset,
            firstView.right,
            lastView.y.toInt().plus(lastView.height).plus(if(lastViewHolder.item.isGroupLast) groupBottomSpace else groupCornersOffset)
        )
        groupBg.draw(canvas)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // Each direction starts with top at Int.MAX_VALUE and bottom at 0, so its first row
        // replaces both. A direction whose visible rows all end at or above 0 gets no bottom view
        // and is not drawn.
        var topUpTop = Int.MAX_VALUE
        var topUpBottom = 0
        var topUpFirstView: View? = null
        var bottomUpFirstView: View? = null

        var topSameTop = Int.MAX_VALUE
        var topSameBottom = 0
        var topSameFirstView: View? = null
        var bottomSameFirstView: View? = null

        var topDownTop = Int.MAX_VALUE
        var topDownBottom = 0
        var topDownFirstView: View? = null
        var bottomDownFirstView: View? = null

        for(childIndex in 0 until parent.childCount) {
            val child = parent.getChildAt(childIndex)
            val childViewHolder = parent.getChildViewHolder(child)
            if(childViewHolder is LeaderboardAdapter.PlayerViewHolder) {
                // Every visible player row must have a direction, because a null one throws here.
                when(childViewHolder.item.direction!!) {
                    ScrollDirection.UP -> {
                        if(child.top < topUpTop) {
                            topUpTop = child.top
                            topUpFirstView = child
                        }
                        if(child.bottom > topUpBottom) {
                            topUpBottom = child.bottom
                            bottomUpFirstView = child
                        }
                    }
                    ScrollDirection.SAME -> {
                        if(child.top < topSameTop) {
                            topSameTop = child.top
                            topSameFirstView = child
                        }
                        if(child.bottom > topSameBottom) {
                            topSameBottom = child.bottom
                            bottomSameFirstView = child
                        }
                    }
                    ScrollDirection.DOWN -> {
                        if(child.top < topDownTop) {
                            topDownTop = child.top
                            topDownFirstView = child
                        }
                        if(child.bottom > topDownBottom) {
                            topDownBottom = child.bottom
                            bottomDownFirstView = child
                        }
                    }
                }
            }
        }

        // Backgrounds are drawn in onDraw, before the child views, so they sit under the rows.
        // Each spans everything between its topmost and bottommost row, and overlaps follow the
        // up, same, down order.
        if(topUpFirstView != null && bottomUpFirstView != null) {
            drawGroupBackground(upGroupBg, topUpFirstView, bottomUpFirstView, canvas, parent)
        }

        if(topSameFirstView != null && bottomSameFirstView != null) {
            drawGroupBackground(sameGroupBg, topSameFirstView, bottomSameFirstView, canvas, parent)
        }

        if(topDownFirstView != null && bottomDownFirstView != null) {
            drawGroupBackground(downGroupBg, topDownFirstView, bottomDownFirstView, canvas, parent)
        }
    }

}
