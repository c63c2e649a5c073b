/*
 * Tells the grid how many spans each adapter item occupies: shop items use shopSpanSize, and the
 * info, recipe and shop title types use defaultSpanSize.
 */
package recipeevent

import androidx.recyclerview.widget.GridLayoutManager

internal class RecipeSpanSizeLookup(
    private val adapter: RecipeEventAdapter,
    private val defaultSpanSize: Int,
    private val shopSpanSize: Int
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Any view type outside 0 to 3 throws IllegalArgumentException.
     */
    override fun getSpanSize(position: Int): Int {
        // view types: 0 info, 1 recipe, 2 shop title, 3 shop item
        return when (adapter.getItemViewType(position)) {
            0, 1 ->
                defaultSpanSize
            2 ->
                defaultSpanSize
            3 ->
                shopSpanSize
            else -> throw IllegalArgumentException()
        }
    }
}
