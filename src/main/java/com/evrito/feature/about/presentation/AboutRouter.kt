/*
 * Navigation contract for the about presenter: external links, support mail or FAQ, legal pages
 * and the offline popup.
 */
package com.evrito.feature.about.presentation

import java.io.File

interface AboutRouter {
    fun openLink(url: String)
    fun openEmail(attachment: File?, email: String)
    fun showPrivacyPolicy()
    fun showTermsOfUse()
    fun openSupport(customMetadata: Map<String, Any>)
    fun showNoInternetPopup()
}
