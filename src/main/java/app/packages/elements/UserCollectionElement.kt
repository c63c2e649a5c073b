/*
 * Row for the user's own photos that carries gallery and photo flags plus preview models, named
 * from a string resource.
 */
package app.packages.elements

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.utils.AppContext

data class UserCollectionElement(
    val needGallery: Boolean,
    val needPhoto: Boolean,
    val puzzles: List<PreviewModel>
) : ListItem() {
    override fun getName(): String =
        AppContext.getInstance().getString(StringResourceIds.ps_item_my_photos)

    override fun getSortLevel() = SORT_LEVEL_THREE

    /**
     * Only the type is compared, so changed flags or puzzles still return true.
     */
    override fun isItemTheSame(other: ListItem) = other is UserCollectionElement
}
