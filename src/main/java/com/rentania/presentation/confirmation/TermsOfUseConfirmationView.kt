/*
 * Calls the terms presenter uses to lock the button and close the dialog.
 */
package com.rentania.presentation.confirmation

interface TermsOfUseConfirmationView {
    fun exit(isAccepted: Boolean)
    fun setConfirmationEnabled(enabled: Boolean)
}
