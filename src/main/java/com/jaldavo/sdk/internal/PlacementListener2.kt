/*
 * Layout modifier for placement and remeasure callbacks; both default to doing nothing.
 */
package com.jaldavo.sdk.internal

interface PlacementListener2 : LayoutModifier {
    fun onPlaced(coordinates: LayoutCoordinates2) {}
    fun onRemeasured(size: Long) {}
}
