/*
 * Closed set of three events; only OnSendDialogClosed carries data, a boolean.
 */
package com.jaldavo.sdk.internal

sealed interface SendDialogEvent2 {
    object Confirmed: SendDialogEvent2
    object Dismissed: SendDialogEvent2
    data class OnSendDialogClosed(val isContinue: Boolean): SendDialogEvent2
}
