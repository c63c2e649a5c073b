package app.puzzleshop

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The banner takes the whole row; each puzzle takes one column.
 */
class PuzzleSpanSizeLookup(
    private val spanCount: Int,
    private val adapter: ShopAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int) = if (adapter.getItem(position) is BannerItem) spanCount else 1
}
