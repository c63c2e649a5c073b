/*
 * Row for started packs with a fixed string and drawable resource at sort level one; any two
 * instances match.
 */
package app.packages.elements

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds

class StartedPackElement : ResourceItem() {
    override fun getNameResId() = StringResourceIds.ps_item_started

    override fun getIdDrawable() = DrawableResourceIds.package_selector_started

    override fun getSortLevel() = SORT_LEVEL_ONE

    override fun isItemTheSame(other: ListItem) = other is StartedPackElement
}
