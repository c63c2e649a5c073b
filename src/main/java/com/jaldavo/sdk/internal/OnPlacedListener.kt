/*
 * Event handler variant with a single callback taking PlacedCoordinates.
 */
package com.jaldavo.sdk.internal

interface OnPlacedListener : EventHandler4 {
    fun onPlaced(coordinates: PlacedCoordinates)
}
