/*
 * A serializable holder for the magnet button position, whether it can expand and the tray size.
 */
package boosts

import java.io.Serializable

class MagnetTrayState(
    val magnetsButtonX: Int,
    val magnetsButtonY: Int,
    val isExpandable: Boolean,
    val traySize: Int
) : Serializable
