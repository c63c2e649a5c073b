/*
 * Row that passes a text resource and a decoration drawable straight through its resource getters,
 * also carries a text colour id, and uses the default sort level.
 */
package app.packages.elements

class TextDecorElement(
    private val textResId: Int,
    private val decorResId: Int,
    val textColorId: Int
) : ResourceItem() {

    override fun getNameResId(): Int {
        return textResId
    }

    override fun getIdDrawable(): Int {
        return decorResId
    }

    override fun getSortLevel(): Int {
        return SORT_LEVEL_DEFAULT
    }

    /**
     * Returns true only when the text, colour and decoration ids are all equal.
     */
    override fun isItemTheSame(other: ListItem): Boolean {
        return if (other !is TextDecorElement) false
        else textResId == other.textResId
                && textColorId == other.textColorId
                && decorResId == other.decorResId
    }
}
