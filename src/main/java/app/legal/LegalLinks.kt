/*
 * Two actions, one showing the privacy policy and one showing the terms of use.
 */
package app.legal

interface LegalLinks {
    fun showPrivacyPolicy()
    fun showTermsOfUse()
}
