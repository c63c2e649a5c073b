/*
 * Receives the email dialog's input: consent state, each text change, OK with the entered email,
 * and both link clicks.
 */
package com.rentania.presentation.registeremail

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RegisterEmailPresenter : MvpView<RegisterEmailView> {
    fun setPrivacyPolicyChecked(checked: Boolean)
    fun onTextChanged(text: String)
    fun onClickOk(email: String)
    fun onClickPrivacyPolicy()
    fun onClickTermsOfUse()
}
