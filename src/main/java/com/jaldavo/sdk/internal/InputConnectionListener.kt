/*
 * Callbacks from an editor input connection to its owner: IME actions, the new connection, batches
 * of edit commands, raw key events and cursor-update requests.
 */
package com.jaldavo.sdk.internal

import android.view.KeyEvent

@ApiMarker
internal interface InputConnectionListener {
    fun onEditorAction(imeAction: Int)

    fun onConnectionCreated(inputConnection: EditorInputConnection)

    fun onEditCommands(editCommands: List<Marker18>)

    fun onKeyEvent(event: KeyEvent)

    /**
     * Each flag selects one kind of cursor or bounds data to report, or whether to report at once
     * or keep monitoring.
     */
    fun requestCursorUpdates(
        immediate: Boolean,
        monitor: Boolean,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean
    )
}
