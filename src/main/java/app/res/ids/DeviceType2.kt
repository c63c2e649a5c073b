/*
 * Screen-size classes, where isTablet is true for both tablet widths.
 */
package app.res.ids

enum class DeviceType2 {
    Phone,
    Tablet600,
    Tablet720;

    val isTablet: Boolean
        get() = when (this) {
            Phone -> false
            Tablet600, Tablet720 -> true
        }
}
