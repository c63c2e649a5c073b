/*
 * Callbacks the registration presenter uses to drive the popup's UI.
 */
package com.rentania.presentation.registeremail

interface RegisterEmailView {
    fun updateSubtitleText(isRegistered: Boolean, email: String?)
    fun setOkButtonEnabled(enabled: Boolean)
    fun showRequestInProgress(inProgress: Boolean)
    fun showError(errorMsg: String?)
    fun showPrivacyPolicyHint()
    fun closePopup()
}
