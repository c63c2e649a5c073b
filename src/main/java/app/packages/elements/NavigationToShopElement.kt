/*
 * Singleton list row with a fixed name at sort level fourteen.
 */
package app.packages.elements

object NavigationToShopElement : ListItem() {
    override fun getName() = "NavigationToShopElement"

    override fun getSortLevel() = SORT_LEVEL_FOURTEEN

    override fun isItemTheSame(other: ListItem) = other is NavigationToShopElement
}
