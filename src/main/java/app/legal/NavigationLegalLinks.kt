/*
 * Shows each legal page by passing a fixed web address to the app navigator's openUrl.
 */
package app.legal

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NavigationLegalLinks(
    val navigation: AppNavigator
) : LegalLinks {

    override fun showPrivacyPolicy() {
        navigation.openUrl("https://publisher.example/policy/")
    }

    override fun showTermsOfUse() {
        navigation.openUrl("https://publisher.example/terms-of-use")
    }
}
