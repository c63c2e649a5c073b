/*
 * Declares what the rate-it presenter handles: view attach and detach, rating changes, the rate
 * and close actions, and resume.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RateItDialogPresenter : MvpView<RateItDialogView> {
    override fun attachView(view: RateItDialogView)
    override fun detachView()

    fun handleRatingChange(
        rating: Int,
        fromUser: Boolean,
    )

    fun handleRate()

    fun handleClose()

    fun onResume()
}
