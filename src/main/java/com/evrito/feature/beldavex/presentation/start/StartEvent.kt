/*
 * Events the start dialog and its screen send to the view model.
 */
package com.evrito.feature.beldavex.presentation.start

sealed interface StartEvent {

    object Refresh : StartEvent

    data class OnSendDialogClosed(val isContinue: Boolean) : StartEvent

    object Dismiss : StartEvent
}
