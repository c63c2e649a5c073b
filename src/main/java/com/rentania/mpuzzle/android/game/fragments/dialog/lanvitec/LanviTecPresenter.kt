/*
 * Declares what the LanviTec dialog fragment reports to its presenter: button taps, playable page
 * loading and coin-fly progress, on top of MvpView attachment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface LanviTecPresenter : MvpView<LanviTecView> {
    fun onNextClicked()
    fun onCloseClicked()
    fun onPlayableBtnClicked(url: String)
    fun onPlayableLoaded()
    fun onPlayableStartLoading()
    fun onFinishFlyCoins()
    fun onFinishFlyCoin(position: Int, size: Int)
}
