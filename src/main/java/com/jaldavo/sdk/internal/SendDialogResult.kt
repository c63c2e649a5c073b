/*
 * Three outcomes of a send dialog; only the closed case carries data, an isContinue flag.
 */
package com.jaldavo.sdk.internal

sealed interface SendDialogResult {
    object OnSendDialogDismissed : SendDialogResult

    object OnSendDialogConfirmed : SendDialogResult

    data class OnSendDialogClosed(val isContinue: Boolean) : SendDialogResult
}
