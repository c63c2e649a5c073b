/*
 * Computes per-item offsets for the shop grid from each child's span position and view holder
 * type. Single-span items get a left inset that shrinks by itemExtraWidth per column, and category
 * headers get blockSpaceH on both sides. Only the item at adapter position 0 gets a top margin,
 * chosen by holder type from dimension resources that are read lazily.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.ShopCategoryHeaderViewHolder
import app.shop.ShopTextViewHolder
import app.shop.ShopTextViewHolder2
import com.rentania.utils.getResDimenPixel
import shop.res.ShopDimens

class ShopListItemDecoration(
    private val context: Context,
    private val blockSpaceH: Int,
    private val itemExtraWidth: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Each margin is read from resources on first use, only when a matching first item is laid
     * out.
     */
    private val blockHeaderTopMargin: Int by lazy { loadBlockHeaderTopMargin() }
    private val categoryHeaderTopMargin: Int by lazy { loadCategoryHeaderTopMargin() }
    private val emptySearchHeaderTopMargin: Int by lazy { loadEmptySearchHeaderTopMargin() }

    private fun loadBlockHeaderTopMargin(): Int =
        context.getResDimenPixel(ShopDimens.shop_item_block_header_first_m_t)

    private fun loadCategoryHeaderTopMargin(): Int =
        context.getResDimenPixel(ShopDimens.shop_item_category_header_first_m_t)

    private fun loadEmptySearchHeaderTopMargin(): Int =
        context.getResDimenPixel(ShopDimens.shop_item_empty_search_header_first_m_t)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if(pos == RecyclerView.NO_POSITION) return

        // The holder that owns this child view.
        val holder = parent.getChildViewHolder(view)
        // Assumes GridLayoutManager layout params; under any other layout manager this cast
        // throws.
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        val spanSize = params.spanSize

        // Example: blockSpaceH 16, itemExtraWidth 10: span index 0 gets 16, index 1 gets 6, index
        // 2 gets -4, and multi-span items get 0.
        var left = if (spanSize == 1) blockSpaceH - (spanIndex * itemExtraWidth) else 0
        val isHeader = holder is ShopCategoryHeaderViewHolder
        // Category headers get the block spacing on both sides
        if (isHeader) left = blockSpaceH
        val right = if (isHeader) blockSpaceH else 0
        // Branch order matters: a ShopTextViewHolder is matched before the header check.
        val top = when {
            pos != 0 -> 0
            holder is ShopTextViewHolder -> blockHeaderTopMargin
            isHeader -> categoryHeaderTopMargin
            holder is ShopTextViewHolder2 -> emptySearchHeaderTopMargin
            else -> 0
        }

        // outRect.bottom is not set here.
        outRect.left = left
        outRect.top = top
        outRect.right = right
    }
}
