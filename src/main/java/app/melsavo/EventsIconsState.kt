/*
 * Serializable, mutable state holding whether the icons holder is enabled and its visible icon
 * count.
 */
package app.melsavo

import java.io.Serializable

data class EventsIconsState(
    var isIconsHolderEnabled: Boolean = true,
    var visibleIconsCounter: Int = 0
) : Serializable
