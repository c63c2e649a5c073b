/*
 * Contract for registering selectables and tracking their selections in a map keyed by Long ids.
 * Selectables are added, subscribed, and removed or unselected by id. A selection starts at a
 * position with an adjustment. It is then updated from the previous to the new position for the
 * start or end handle, and updateSelection reports a Boolean result.
 */
package com.jaldavo.sdk.internal

import android.text.Selection

internal interface SelectionController {
    fun getSelections(): LongObjectMap<Selection>
    fun getSelectionAnchor(): Long
    fun subscribeSelectable(selectable: Selectable): Selectable
    fun addSelectable(selectable: Selectable)
    fun removeSelectable(selectableId: Long)
    fun unselectById(selectableId: Long)
    fun startSelection(
        layoutCoordinates: LayoutCoordinates,
        startPosition: Long,
        adjustment: SelectionAdjustment,
        isInTouchMode: Boolean
    )
    fun clearSelection()
    fun updateSelection(
        layoutCoordinates: LayoutCoordinates,
        newPosition: Long,
        previousPosition: Long,
        isStartHandle: Boolean,
        adjustment: SelectionAdjustment,
        isInTouchMode: Boolean
    ): Boolean
}
