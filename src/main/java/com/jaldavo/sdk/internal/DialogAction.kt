/*
 * Actions a dialog can report; Close says whether the action was accepted, which defaults to
 * false.
 */
package com.jaldavo.sdk.internal

sealed interface DialogAction {
    data class Close(val isActionAccepted: Boolean = false) : DialogAction
}
