/*
 * Loadable listener told of placement requests; the placement may be null.
 */
package com.jaldavo.sdk.internal

interface PlacementListener : Loadable {
    fun onPlacementRequested(placement: String?)
}
