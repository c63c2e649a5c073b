/*
 * Opens the terms-of-use and privacy-policy pages on behalf of the dialog presenter.
 */
package com.rentania.presentation.confirmation

interface TermsOfUseConfirmationRouter {
    fun showTermsOfUse()
    fun showPrivacyPolicy()
}
