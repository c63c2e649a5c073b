/*
 * Handles the terms-of-use confirmation: back resets the router and decline releases it. Confirm
 * passes coroutineScope.d a block that disables the view, awaits the gate's awaitSync, then
 * reports acceptance; view calls are skipped while no view is attached.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class TermsOfUseConfirmationPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: Resettable,
    termsOfUseConfirmationManager: AsyncGate,
) :
    BasePresenter2<ConsentListener>(coroutineScope),
    TermsOfUsePresenter {

    private val termsManager: AsyncGate = termsOfUseConfirmationManager

    override fun onBackClick() {
        router.reset()
    }

    override fun onConfirmClick() {
        coroutineScope.d {
            view?.onEnabledChanged(false)
            termsManager.awaitSync()
            view?.onAcceptanceChanged(true)
        }
    }

    override fun onDeclineClick() {
        router.release()
    }
}
