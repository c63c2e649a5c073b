/*
 * Closed set of send-dialog events: dismissed, confirmed, retried, or closed with a continue flag.
 */
package com.jaldavo.sdk.internal

sealed interface SendDialogEvent {

    object SendDialogDismissed : SendDialogEvent

    object SendDialogConfirmed : SendDialogEvent

    object SendDialogRetried : SendDialogEvent

    data class OnSendDialogClosed(val isContinue: Boolean) : SendDialogEvent
}
