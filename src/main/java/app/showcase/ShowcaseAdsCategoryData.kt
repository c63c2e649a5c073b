/*
 * Holds an ads category tile's ids, image URLs and navigation action for a showcase list, and
 * tells list diffing which entries stand for one item.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseAdsCategoryData(
    val blockId: Long,
    val categoryId: Long,
    val previewUrl: String?,
    val iconUrl: String,
    override val navigationAction: ShowcaseNavigationAction
) : ShowcaseItemData(navigationAction = navigationAction) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.ADS_CATEGORY_DATA

    /**
     * Both ids must match, so one category shown in two blocks stays two items.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean = other is ShowcaseAdsCategoryData &&
            other.categoryId == categoryId && other.blockId == blockId
}
