/*
 * Sealed action type for the email dialog, with Close declared here as a singleton data object.
 */
package com.jaldavo.sdk.internal

internal sealed interface EmailDialogAction {

    data object Close : EmailDialogAction
}
