/*
 * Implements SupportActions by delegation: back navigation and the support screen go through the
 * navigation listener, settings and privacy through the policy router, and links and email through
 * ExternalLinkOpener with the activity.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.activities.BaseActivity
import java.io.File

class SupportActionsImpl(
    private val policyRouter: PolicyRouter,
    private val activity: BaseActivity,
    private val navigation: NavigationListener,
) : SupportActions {

    override fun navigateBack() {
        navigation.navigateBack()
    }

    override fun openSettings() {
        policyRouter.openSettings()
    }

    override fun openPrivacy() {
        policyRouter.openPrivacy()
    }

    override fun openUrl(url: String) {
        ExternalLinkOpener.openUri(activity, Uri.parse(url))
    }

    override fun sendWithMetadata(customMetadata: Map<String, Any>) {
        navigation.openSupport(activity, customMetadata)
    }

    override fun sendEmail(attachment: File?, email: String) {
        // The body carries only the app name and build, e.g. versionName 2.1 with versionCode 45
        // gives "Build: 2.1(45)"; the attachment may be null.
        val message = buildString {
            append("Application: ${AppInfo.applicationName()}\n")
            append("Build: ${AppInfo.versionName()}(${AppInfo.versionCode()})\n")
        }
        ExternalLinkOpener.sendEmail(activity, email, null, message, attachment)
    }
}
