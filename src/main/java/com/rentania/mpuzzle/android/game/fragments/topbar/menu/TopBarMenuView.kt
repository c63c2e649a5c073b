/*
 * Callbacks the presenter uses to show or hide menu items and set switch states. The set calls
 * give the starting state on attach; music and sound are also set on each toggle. The update calls
 * may arrive later from async reads or the offer stream.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

interface TopBarMenuView {
    fun setAccountVisibility(isVisible: Boolean)

    fun setSoundEnabled(isEnabled: Boolean)
    fun setMusicEnabled(isEnabled: Boolean)

    fun setAboutVisibility(isVisible: Boolean)
    fun setQaVisibility(isVisible: Boolean)
    fun setSupportVisibility(isVisible: Boolean)
    fun setPiecesRotationMenuItemVisibility(isVisible: Boolean)
    fun updatePiecesRotationSwitch(isChecked: Boolean)

    /**
     * Receives the result of offersManager.isNoAdsEnabled() directly as needShow.
     */
    fun updateNoAdsMenuItemState(needShow: Boolean)
    fun updateNoAdsSwitcher(isChecked: Boolean)
    fun updateInviteFriendsMenuVisibility(isVisible: Boolean)

    fun close(withAnim: Boolean)
}
