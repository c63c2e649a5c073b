/*
 * Contract for the presenter behind the boosters dialog: it exposes the dialog state to save and
 * receives animation-end callbacks, buy clicks and dismiss completions by boost id.
 */
package app.syvoria.dialog

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.DialogCloseListener

interface BoostDialogPresenter : MvpView<CollectEventView>, DialogCloseListener {
    fun getState(): BoostDialogState
    fun onMoveAnchorAnimationEnded()
    fun onAppearanceAnimationFinished()
    fun onBoostBuyClick(boostItem: BoostItem)
    fun onDismissAnimationEnded(boostId: String)
}
