package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RateItDialogPresenter : MvpView {
    override fun attachView(view: Any)
    override fun detachView()

    /**
     * fromUser tells real input apart from ratings the hand animation sets.
     */
    fun handleRatingChange(
        rating: Int,
        fromUser: Boolean,
    )

    fun handleRate()

    fun handleClose()

    fun onResume()
}
