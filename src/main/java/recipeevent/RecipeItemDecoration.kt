/*
 * Sets spacing for each item in the recipe event grid by view type: info and recipe rows get
 * horizontal edge margins, the shop title gets top space, and shop cells get a left inset that
 * depends on their column; other view types get no offsets.
 */
package recipeevent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class RecipeItemDecoration(
    val spanCount: Int,
    val itemEdgeSpaceH: Int,
    val itemInfoSpaceBottom: Int,
    val itemInfoSpaceTop: Int,
    val itemRecipeSpaceBottom: Int,
    val itemShopTitleSpaceTop: Int,
    val itemShopSpaceBottom: Int,
    val itemShopSpaceH: Int,
    val itemShopFirstItemIndex: Int,
    val itemShopCellEmptySpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Throws when the RecyclerView has no adapter attached.
        val adapter = parent.adapter ?: throw IllegalAccessException()
        // view types: 0 info, 1 recipe, 2 shop title, 3 shop item
        when (adapter.getItemViewType(position)) {
            0 -> {
                outRect.right = itemEdgeSpaceH
                outRect.left = itemEdgeSpaceH
                outRect.top = itemInfoSpaceTop
                outRect.bottom = itemInfoSpaceBottom
            }
            1 -> {
                outRect.right = itemEdgeSpaceH
                outRect.left = itemEdgeSpaceH
                outRect.bottom = itemRecipeSpaceBottom
            }
            2 ->
                outRect.top = itemShopTitleSpaceTop
            3 -> {
                // Column index of a shop cell, counted from the first shop item; e.g. with
                // spanCount 3 and itemShopFirstItemIndex 5, position 9 gives (9 - 5) % 3 = 1.
                val i = (position - itemShopFirstItemIndex) % spanCount
                // Left inset shrinks by itemShopCellEmptySpace and grows by itemShopSpaceH for
                // each column, so column 0 gets exactly itemEdgeSpaceH.
                outRect.left = itemEdgeSpaceH - i * itemShopCellEmptySpace + i * itemShopSpaceH
                outRect.bottom = itemShopSpaceBottom
            }
        }
    }
}
