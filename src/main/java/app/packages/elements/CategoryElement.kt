/*
 * Wraps an offer and a featured collection item as one list row at the product sort level. The
 * name and icon URL come from the offer, the image URL comes from the featured item, and both
 * resource ids are zero.
 */
package app.packages.elements

import app.catalog.FeaturedItem
import app.puzzle.model.Offer

class CategoryElement(
    val category: Offer,
    val featuredMyCollectionItem: FeaturedItem
) : ResourceItem() {
    fun categoryId() = category.id.toInt()

    override fun getNameResId(): Int {
        return 0
    }

    override fun getIdDrawable(): Int {
        return 0
    }

    val imageUrl: String get() = featuredMyCollectionItem.imageUrl
    override fun getName(): String = category.name
    val iconUrl: String? get() = category.bannerIconUrl

    override fun getSortLevel() = SORT_PRODUCT

    /**
     * Returns true only when the category id, name, image URL and icon URL all match, so a change
     * to any one of them makes this return false.
     */
    override fun isItemTheSame(other: ListItem): Boolean {
        return if (other !is CategoryElement) false
        else categoryId() == other.categoryId()
                && name == other.name
                && imageUrl == other.imageUrl
                && iconUrl == other.iconUrl
    }
}
