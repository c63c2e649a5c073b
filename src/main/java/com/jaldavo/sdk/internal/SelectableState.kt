/*
 * Holds a selectable's id and callbacks that supply layout coordinates and text field state.
 */
package com.jaldavo.sdk.internal

internal class SelectableState(
    private val selectableId: Long,
    private val coordinatesCallback: () -> LayoutCoordinates?,
    private val layoutResultCallback: () -> TextFieldState?
) : Selectable {
    private val selfReference: Any = this

    private var lastIndex = -1
}
