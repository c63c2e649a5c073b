/*
 * Handles the terms dialog's actions. Link taps go straight to the router. Confirm disables the
 * button, runs the gate's confirm, then exits the view as accepted.
 */
package com.rentania.presentation.confirmation

import com.rentania.domain.ConfirmationGate
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TermsOfUseConfirmationPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: TermsOfUseConfirmationRouter,
    private val termsOfUseConfirmationManager: ConfirmationGate,
) : BasePresenter<TermsOfUseConfirmationView>(coroutineScope), TermsOfUseConfirmationPresenter {

    override fun onTermsOfUseClick() {
        router.showTermsOfUse()
    }

    override fun onPrivacyPolicyClick() {
        router.showPrivacyPolicy()
    }

    override fun onConfirmClick() {
        coroutineScope.launch {
            // Disabling first keeps a second tap from starting another confirm while one is
            // running. If confirm throws, exit is never reached and the button stays disabled.
            view?.setConfirmationEnabled(enabled = false)
            termsOfUseConfirmationManager.confirm()
            view?.exit(true)
        }
    }

}
