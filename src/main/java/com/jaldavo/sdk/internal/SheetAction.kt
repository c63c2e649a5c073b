/*
 * Sealed action type whose only case, Close, carries an isActionAccepted flag that defaults to
 * false.
 */
package com.jaldavo.sdk.internal

internal sealed interface SheetAction {
    data class Close(
        val isActionAccepted: Boolean = false,
    ) : SheetAction
}
