/*
 * List row holding single puzzle previews, named from a string resource through the app context.
 */
package app.packages.elements

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.utils.AppContext

data class SinglePuzzlesElement(
    val puzzles: List<PreviewModel>
) : ListItem() {
    override fun getName(): String =
        AppContext.getInstance().getString(StringResourceIds.ps_item_single_puzzles)

    override fun getSortLevel() = SORT_LEVEL_TWO

    /**
     * Returns true for any other instance, whatever its puzzle list holds.
     */
    override fun isItemTheSame(other: ListItem) = other is SinglePuzzlesElement
}
