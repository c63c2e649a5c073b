/*
 * Sets RecyclerView item spacing: a gift banner holder gets offset above it only, and every other
 * holder gets offset on left, right and bottom, plus top unless the adapter's first item is a
 * header.
 */
package app.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.puzzle.items.ItemType
import app.shop.holder.GiftBannerViewHolder

class OffsetDecoration(val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return

        // Only position 0 is checked, and when it is a header no non-banner item gets a top gap.
        val hasHeader = parent.adapter?.getItemViewType(0) == ItemType.HEADER.code
        // The holder that owns this child view.
        val holder: RecyclerView.ViewHolder? = parent.getChildViewHolder(view)

        if (holder != null) {
            if (holder is GiftBannerViewHolder) {
                outRect[0, offset, 0] = 0
            } else {
                outRect[
                    offset,
                    if (!hasHeader) offset else 0,
                    offset
                ] = offset
            }
        }
    }
}
