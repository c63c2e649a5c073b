/*
 * List item that shows a category together with a featured collection image. It takes its title
 * from the category and returns zero for both resource ids.
 */
package com.jaldavo.sdk.internal

class MyCollectionCategoryItem(
    private val category: Category,
    private val featuredMyCollectionItem: Featured
) : ResourceUrlSource() {

    override val viewType: Int get() = ListItem.VIEW_TYPE_TWELFTH

    override val pathResId: Int get() = 0
    override val titleResId: Int get() = 0
    val categoryId get() = category.id.toInt()
    override val title: String get() = category.name
    val imageUrl2: String get() = featuredMyCollectionItem.imageUrl
    val description get() = category.description

    /**
     * Content counts as equal only for another item of this class with matching id, title, image
     * URL and description.
     */
    override fun isSameContent(other: ListItem): Boolean {
        if (other !is MyCollectionCategoryItem) return false
        return categoryId == other.categoryId
                && title == other.title
                && imageUrl2 == other.imageUrl2
                && description == other.description
    }
}
