/*
 * Builds the terms-of-use router and presenter, and gives each presenter the coroutine scope
 * passed to the constructor.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.legal.LegalLinks
import com.rentania.presentation.confirmation.TermsOfUseConfirmationPresenter

class ReferralRouterFactory(
    private val coroutineScope: CoroutineScope,
) {
    fun createRouter(policyRouter: LegalLinks): Resettable {
        // Wraps the given legal links in a TermsOfUseRouter.
        return TermsOfUseRouter(policyRouter)
    }

    fun createReferralController(
        router: Resettable,
        manager: AsyncGate,
    ): TermsOfUsePresenter {
        return TermsOfUseConfirmationPresenter(
            coroutineScope = coroutineScope,
            router = router,
            manager = manager,
        )
    }
}
