/*
 * Contract for the About screen presenter: it is bound to an AboutView through MvpView and has one
 * handler for each control the fragment wires.
 */
package com.evrito.feature.about.presentation

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AboutPresenter : MvpView<AboutView> {
    fun handleFacebookCommunityClick()
    fun handleSupportClick()
    fun handlePrivacyPolicyClick()
    fun handleTermsOfUseClick()
    fun handleChangeConsentClick()
    fun handleClickInstagram()
    fun handleClickYoutube()
    fun handleClickTiktok()
    fun handleClickSpotify()
}
