/*
 * User inputs handled by HowToViewModel.onEvent: dismiss, confirm, or a report that a dialog was
 * closed.
 */
package com.evrito.feature.beldavex.presentation.howto

sealed interface HowToEvent {
    data class OnSendDialogClosed(val isContinue: Boolean) : HowToEvent
    object DismissClick : HowToEvent
    object ConfirmClick : HowToEvent
}
