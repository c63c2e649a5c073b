/*
 * Singleton list row with an empty name at sort level twelve.
 */
package app.packages.elements

object PlaceholderElement : ListItem() {
    override fun getName() = ""
    override fun getSortLevel() = SORT_LEVEL_TWELVE

    override fun isItemTheSame(other: ListItem) = other is PlaceholderElement
}
