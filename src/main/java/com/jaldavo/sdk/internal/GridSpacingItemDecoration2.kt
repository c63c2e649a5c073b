/*
 * Sets item offsets in a showcase grid. Listed item types get a left inset that depends on their
 * column, and the last item gets bottom padding while all others get none. Each view's item type
 * comes from the ShowcaseListAdapter at its adapter position. Its column comes from the span index
 * in its GridLayoutManager layout params.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseListAdapter
import app.showcase.ShowcaseItemType

internal class GridSpacingItemDecoration2(
    private val context: Context,
    private val itemsInRow: Int
) : RecyclerView.ItemDecoration() {
    private var horizontalPadding =
        AppContextHolder.getInstance().getDimenPixels(context, DimenRes.showcase_block_content_padding_horizontal)
    private var bottomPadding =
        AppContextHolder.getInstance().getDimenPixels(context, DimensResources2Ids.showcase_recycler_padding_b)

    /**
     * Returns null for a view with no adapter position or when the adapter is unset, so such views
     * get no left inset.
     */
    private fun getItemForPosition(position: Int, rv: RecyclerView): ShowcaseItemType? {
        if (position == RecyclerView.NO_POSITION) {
            return null
        }

        val adapter = rv.adapter as ShowcaseListAdapter?
        return adapter?.getItemType(position)
    }

    private fun applyLeftOffset(position: Int, rv: RecyclerView, outRect: Rect) {
        // If no holder is found for the layout position, left stays as super left it.
        val viewHolder = rv.findViewHolderForLayoutPosition(position)
        if (viewHolder != null) {
            val layoutParams = viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            // Integer division runs before the multiply. Example: padding 24 and 3 per row give
            // span 0 → 24, span 1 → -16+24 = 8, span 2 → -32+24 = -8.
            outRect.left = -2 * horizontalPadding / itemsInRow * spanIndex + horizontalPadding
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, rv: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, rv, state)
        val position = rv.getChildAdapterPosition(view)
        val pf = getItemForPosition(position, rv)
        if (listOf(
                ShowcaseItemType.ADS_PRODUCT_DATA,
                ShowcaseItemType.ADS_CATEGORY_DATA,
                ShowcaseItemType.PUZZLE_INFO,
                ShowcaseItemType.PUZZLE,
                ShowcaseItemType.PUZZLE_SOCIAL,
                ShowcaseItemType.MY_COLLECTION_CREATED,
                ShowcaseItemType.MY_COLLECTION_STARTED,
                ShowcaseItemType.MY_COLLECTION_PACKAGE,
                ShowcaseItemType.MY_COLLECTION_ASSEMBLED,
                ShowcaseItemType.MY_COLLECTION_SINGLE_PUZZLES,
                ShowcaseItemType.ANNIVERSARY_BANNER,
                ShowcaseItemType.CROSS_PROMO_PLAYABLE_PACKAGE,
        ).contains(pf)) {
            applyLeftOffset(rv.getChildLayoutPosition(view), rv, outRect)
        }
        // Bottom is set on both branches, so only the final adapter item, by state.itemCount, gets
        // bottom padding.
        if (position == state.itemCount - 1) {
            outRect.bottom = bottomPadding
        } else {
            outRect.bottom = 0
        }
    }
}
