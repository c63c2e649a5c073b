package app.packages.elements

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds

class PackCountElement(
    val childrenCount: Int
) : ResourceItem() {

    companion object {}

    override fun getNameResId() = StringResourceIds.completed_packs

    /**
     * Counts above three, and zero or negative counts, all fall back to the fourth drawable.
     */
    override fun getIdDrawable() = when (childrenCount) {
        1 -> DrawableResourceIds.assembled_packages_1
        2 -> DrawableResourceIds.assembled_packages_2
        3 -> DrawableResourceIds.assembled_packages_3
        else -> DrawableResourceIds.assembled_packages_4
    }

    override fun getSortLevel() = SORT_LEVEL_SEVEN

    /**
     * Matches only on an equal childrenCount.
     */
    override fun isItemTheSame(other: ListItem): Boolean {
        return if (other !is PackCountElement) false
        else childrenCount == other.childrenCount
    }
}
