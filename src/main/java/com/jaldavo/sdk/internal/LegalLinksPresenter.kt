package com.jaldavo.sdk.internal

/**
 * Both links are fixed URLs handed unchanged to the navigator.
 */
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
