/*
 * Lists what the presenter calls to show slides, the playable and the coin animation, report an
 * internet error, and close the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import app.puzzle.model.PromoActionSlide

interface LanviTecView {
    fun setPopupContentVisibility(isVisible: Boolean, needShowLoading: Boolean = false)

    fun showSlide(slide: PromoActionSlide, animated: Boolean, isMusicEnabled: Boolean)

    fun showPlayable(playableUrl: String)

    fun hidePlayable()

    fun closeWindow()

    fun showInternetError()

    fun startFlyCoins()
}
