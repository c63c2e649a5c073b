/*
 * Adds per-item spacing to the showcase RecyclerView grid. Both paddings are read from dimension
 * resources once, when the decoration is built. For every item laid out, getItemOffsets asks the
 * ShowcaseListAdapter for the item's type and shifts the left edge of grid-placed types by their
 * span column. Only the last adapter item gets a bottom inset. The casts hold only when the
 * adapter is a ShowcaseListAdapter and the layout manager is a GridLayoutManager.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.showcase.ShowcaseItemType
import app.showcase.res.Dimens
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.utils.AppContext

class ShowcaseItemDecoration(
    val context: Context,
    val itemsInRow: Int,
) : RecyclerView.ItemDecoration() {

    private var horizontalPadding: Int
    private var bottomPadding: Int

    /**
     * The values are resolved once here and stay fixed for the life of this decoration instance.
     */
    init {
        val appContext = AppContext.getInstance()
        horizontalPadding = appContext.getDimensionPixelSize(
            context,
            DimenResourceIds.showcase_block_content_padding_horizontal
        )
        bottomPadding = appContext.getDimensionPixelSize(
            context,
            Dimens.showcase_recycler_padding_b
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, rv: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, rv, state)
        val itemPos = rv.getChildAdapterPosition(view)
        val itemType = getItemType(itemPos, rv)

        // Only these types get a left offset that depends on their column; any other type keeps
        // the zero left offset set by super.
        val spannedOffsetTypes = arrayListOf(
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
            ShowcaseItemType.CROSS_PROMO_PLAYABLE_PACKAGE
        )
        if (spannedOffsetTypes.contains(itemType)) {
            applySpanOffset(rv.getChildLayoutPosition(view), rv, outRect)
        }

        // Apply bottom padding for the extra space
        outRect.bottom = if (itemPos == (state.itemCount - 1)) bottomPadding else 0
    }

    /**
     * Returns null for a view with no adapter position, and also when the RecyclerView has no
     * adapter.
     */
    private fun getItemType(position: Int, rv: RecyclerView): ShowcaseItemType? {
        if (position == RecyclerView.NO_POSITION) {
            return null
        }

        val adapter = rv.adapter as ShowcaseListAdapter?
        return adapter?.getItemType(position)
    }

    /*
        Calculate item offset for each spanned item in order to place it right in the grid
     */
    private fun applySpanOffset(position: Int, rv: RecyclerView, outRect: Rect) {
        // If no view holder is found at that layout position, the method returns and no left shift
        // is applied in this pass.
        val view = rv.findViewHolderForLayoutPosition(position)?.itemView ?: return
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        // This is integer math. With horizontalPadding 30 and itemsInRow 3, dividedOffset is 20,
        // so span 0 gets left 30, span 1 gets 10 and span 2 gets -10.
        val dividedOffset = 2 * horizontalPadding / itemsInRow
        outRect.left = horizontalPadding + (-dividedOffset * spanIndex)
    }
}
