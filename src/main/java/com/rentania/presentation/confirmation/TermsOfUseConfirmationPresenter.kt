/*
 * Contract for the terms dialog presenter: attach and detach the view, plus handlers for both link
 * taps and confirm.
 */
package com.rentania.presentation.confirmation

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TermsOfUseConfirmationPresenter: MvpView<TermsOfUseConfirmationView> {
    override fun attachView(view: TermsOfUseConfirmationView)
    override fun detachView()

    fun onTermsOfUseClick()
    fun onPrivacyPolicyClick()
    fun onConfirmClick()
}
