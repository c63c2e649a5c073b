/*
 * Implements the legal-links actions by asking the screen navigator to open a fixed terms-of-use
 * or privacy-policy web page.
 */
package com.jaldavo.sdk.internal

import app.legal.LegalLinks

class LegalLinksPresenter (
    private val navigation: ScreenNavigator2
): LegalLinks {

    override fun openTermsOfUse() {
            navigation.openUrl("https://publisher.example/terms-of-use")
    }

    override fun openPrivacyPolicy() {
            navigation.openUrl("https://publisher.example/policy/")
    }
}
