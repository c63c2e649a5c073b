/*
 * Holds the list of backgrounds plus a mutable flag for focusing on start.
 */
package background.wallpaper

data class BackgroundSettings(
    val backgrounds: List<Background>,
    var focusOnStart: Boolean
) {
    override fun toString(): String {
        return "BackgroundsData(backgrounds=$backgrounds, focusOnStart=$focusOnStart)"
    }
}
