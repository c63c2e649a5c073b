/*
 * Module-internal list of the two ways an event can end.
 */
package com.evrito.feature.beldavex.data

internal enum class BeldaVexEndReason {
    COMPLETED,
    TIMEOUT,
}
