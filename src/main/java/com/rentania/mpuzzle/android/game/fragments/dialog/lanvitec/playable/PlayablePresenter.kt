/*
 * Events the playable dialog reports to its presenter: close, page load start and end, and
 * store-link clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PlayablePresenter : MvpView<PlayableView> {
    fun onCloseClicked()
    fun onPlayableLoaded()
    fun onPlayableStartLoading()
    fun onPlayableBtnClicked(url: String)
}
