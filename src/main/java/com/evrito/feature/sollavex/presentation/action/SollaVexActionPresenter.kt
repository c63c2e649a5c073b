package com.evrito.feature.sollavex.presentation.action

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * attachView takes Any; the fragment passes itself as SollaVexActionView.
 */
interface SollaVexActionPresenter : MvpView {
    override fun attachView(view: Any)
    override fun detachView()
    fun onActionClick()
    fun onCloseClick()
    fun onCancel()
    fun onInfoClick()
}
