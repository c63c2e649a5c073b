/*
 * Serializable holder of an EventsIconsState, so it can be saved as one value.
 */
package app.melsavo

import java.io.Serializable

data class PackageSelectorState(
    val eventsIconsState: EventsIconsState
) : Serializable
