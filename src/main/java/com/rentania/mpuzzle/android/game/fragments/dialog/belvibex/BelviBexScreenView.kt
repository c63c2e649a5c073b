/*
 * Presenter contract for the offer screen: it receives the user actions declared here and is bound
 * to a BelviBexView through attachView and detachView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleItem

interface BelviBexScreenView : MvpView<BelviBexView> {
    fun showShareDialog()
    fun startNextSocialPuzzle(nextOffer: BelviBexItem)
    fun onDifficultySelect(gameModel: GameModel, isAfterRewardVideo: Boolean)
    fun onNextSinglePuzzleClick(nextOffer: SinglePuzzleItem)
    fun handleClose()
    fun handleBelviBexSubstrateClick()
    /**
     * Redeclared from MvpView, fixing the attached view type to BelviBexView.
     */
    override fun attachView(view: BelviBexView)
    override fun detachView()
}
