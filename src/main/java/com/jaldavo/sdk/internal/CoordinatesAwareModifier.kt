/*
 * Compose modifier element whose implementers receive LayoutCoordinates through
 * onCoordinatesChanged.
 */
package com.jaldavo.sdk.internal

interface CoordinatesAwareModifier : androidx.compose.ui.Modifier.Element {
    fun onCoordinatesChanged(coordinates: LayoutCoordinates)
}
