/*
 * Defines what the reward-offer presenter exposes: view attach and detach, plus the user's three
 * dialog actions.
 */
package com.rentania.presentation

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface BraneVexPresenter : MvpView<BraneVexView> {
    override fun attachView(view: BraneVexView)
    override fun detachView()

    fun onBackClicked()
    fun onBgClick()
    fun onClaimClicked()
}
