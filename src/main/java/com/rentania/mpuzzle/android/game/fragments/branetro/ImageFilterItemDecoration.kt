/*
 * Adds a gap of divider pixels before the first item and after the last item of a list, on the top
 * and bottom when isVertical, else on the left and right. For five items and a divider of 16, item
 * 0 gets 16 on its leading side and item 4 gets 16 on its trailing side, while a single item gets
 * both.
 */
package com.rentania.mpuzzle.android.game.fragments.branetro

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageFilterItemDecoration(
    private val isVertical: Boolean,
    private val divider: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            if (isVertical) {
                outRect.top = divider
            }
            else {
                outRect.left = divider
            }
        }
        run {
            val adapter: RecyclerView.Adapter<*>? = parent.adapter
            // A null adapter skips the end gap.
            if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                if (isVertical) {
                    outRect.bottom = divider
                }
                else {
                    outRect.right = divider
                }
            }
        }
    }
}
