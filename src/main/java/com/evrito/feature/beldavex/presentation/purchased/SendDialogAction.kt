/*
 * Send-dialog actions: retry, dismiss, and a closed event that carries an isContinue flag.
 */
package com.evrito.feature.beldavex.presentation.purchased

interface SendDialogAction {

    object SendDialogRetry : SendDialogAction

    object SendDialogDismiss : SendDialogAction

    data class OnSendDialogClosed(val isContinue: Boolean) : SendDialogAction
}
