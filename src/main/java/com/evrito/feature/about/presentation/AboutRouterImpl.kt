/*
 * Carries out navigation for the about screen on Android. Links and mail go through intent helpers
 * bound to the given activity. The FAQ and the offline popup go through the app navigator, and
 * legal pages go through the legal links helper.
 */
package com.evrito.feature.about.presentation

import android.net.Uri
import app.legal.LegalLinks
import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppInfo
import com.rentania.utils.IntentUtils
import java.io.File

class AboutRouterImpl(
    private val policyRouter: LegalLinks,
    private val activity: BaseActivity,
    private val navigation: AppNavigator,
) : AboutRouter {
    override fun openEmail(attachment: File?, email: String) {
        // Prefills the mail body with the application id and the build version. The version name
        // comes first and the code follows in parentheses, for example "Build: 2.1(57)", and each
        // entry ends its own line. The subject is passed as null.
        val date = "Application: ${AppInfo.applicationId}\nBuild: ${AppInfo.getBuildVersionName()}(${AppInfo.getBuildVersionCode()})\n"
        IntentUtils.openMail(activity, email, null, date, attachment)
    }

    override fun openLink(url: String) {
        // The url is parsed exactly as given and handed to the intent helper.
        IntentUtils.startIntent(activity, Uri.parse(url))
    }

    override fun openSupport(customMetadata: Map<String, Any>) {
        navigation.showFAQ(activity, customMetadata)
    }

    override fun showNoInternetPopup() {
        navigation.showNoInternetPopup()
    }

    override fun showPrivacyPolicy() {
        policyRouter.showPrivacyPolicy()
    }

    override fun showTermsOfUse() {
        policyRouter.showTermsOfUse()
    }
}
