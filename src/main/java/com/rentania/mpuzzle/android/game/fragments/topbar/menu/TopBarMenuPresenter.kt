/*
 * Callbacks that the top-bar menu fragment sends for taps on its background and on each menu row.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TopBarMenuPresenter : MvpView<TopBarMenuView> {
    fun onBackgroundClick()
    fun onSoundClick()
    fun onMusicClick()
    fun onSupportClick()
    fun onAboutClick()
    fun onAccountClick()
    fun onNoAdsClick()
    fun onPiecesRotationClick()
    fun onFriendsInvitationClicked()
    fun onQaClick()
}
