package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable

/**
 * Requests a presenter can make of the screen that shows a playable.
 */
interface PlayableView {
    fun showPlayable(playableUrl: String)
    fun hidePlayable()
    fun showInternetError()
    fun closeWindow()
}
