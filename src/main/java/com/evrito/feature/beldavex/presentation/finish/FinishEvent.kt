/*
 * Inputs that FinishViewModel.onEvent dispatches either to emitting a close action or to
 * BeldaVexManager calls.
 */
package com.evrito.feature.beldavex.presentation.finish

internal sealed interface FinishEvent {
    object OnCloseClick : FinishEvent
    object OnFinishClose : FinishEvent
    object OnBackPressed : FinishEvent

    data class OnSendDialogClosed(val isContinue: Boolean) : FinishEvent
}
