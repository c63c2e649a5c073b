/*
 * Passes each router call unchanged to the matching LegalLinks method, one to one, adding no logic
 * of its own.
 */
package com.rentania.presentation.confirmation

import app.legal.LegalLinks

class TermsOfUseConfirmationRouterImpl(private val policyRouter: LegalLinks) : TermsOfUseConfirmationRouter {
    override fun showTermsOfUse() {
        policyRouter.showTermsOfUse()
    }

    override fun showPrivacyPolicy() {
        policyRouter.showPrivacyPolicy()
    }
}
