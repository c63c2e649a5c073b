package com.evrito.feature.sollavex.presentation.action

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * The fragment passes itself to attachView as SollaVexActionView.
 */
interface SollaVexActionPresenter : MvpView<SollaVexActionView> {
    override fun attachView(view: SollaVexActionView)
    override fun detachView()
    fun onActionClick()
    fun onCloseClick()
    fun onCancel()
    fun onInfoClick()
}
