/*
 * Display contract for the about screen. Each setter shows or hides one part, and
 * setContentVisibility covers the whole content.
 */
package com.evrito.feature.about.presentation

interface AboutView {
    fun setContentVisibility(isVisible: Boolean)
    fun setConsentChangeVisibility(isVisible: Boolean)
    fun setFacebookVisibility(isVisible: Boolean)
    fun setSupportBtnVisibility(isVisible: Boolean)
    fun setPrivacyPolicyVisibility(isVisible: Boolean)
    fun setTermsConditionVisibility(isVisible: Boolean)
}
