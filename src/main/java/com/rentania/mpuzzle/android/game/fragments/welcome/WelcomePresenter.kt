/*
 * Defines the welcome screen's presenter contract. It extends MvpView typed to WelcomeView, so
 * attach and detach are redeclared with that view type. All remaining members are callbacks
 * without arguments, covering lifecycle, legal and social links, popups and the play flow.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Takes view lifecycle and user actions; attachView takes the WelcomeView it drives.
 */
interface WelcomePresenter : MvpView<WelcomeView> {
    override fun attachView(view: WelcomeView)
    override fun detachView()
    fun onResume()
    fun onPause()

    fun onContentReady()
    fun handleClickMainLogo()
    fun handleTermsOfUseClick()
    fun handlePrivacyPolicyClick()
    fun onPopupOpen()
    fun onPopupClose()
    fun handleClickFacebook()
    fun handleClickInstagram()
    fun handleClickTiktok()
    fun handleClickSpotify()
    fun handleClickYoutube()

    fun onPlayButtonShow()
    fun onSaveGameClick()
    fun onPlay()

}
