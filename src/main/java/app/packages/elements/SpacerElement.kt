/*
 * Unnamed row at sort level thirteen; any instance matches another.
 */
package app.packages.elements

class SpacerElement : ListItem() {
    override fun getName() = ""

    override fun getSortLevel() = SORT_LEVEL_THIRTEEN

    override fun isItemTheSame(other: ListItem) = other is SpacerElement
}
