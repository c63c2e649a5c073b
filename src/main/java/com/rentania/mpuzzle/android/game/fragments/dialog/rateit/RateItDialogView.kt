/*
 * Callbacks the presenter uses to update the dialog and close it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItDialogView {
    fun exit(isRated: Boolean)
    fun prepareRatingSmile(rating: Int)
    fun prepareForMarket()
    fun prepareForFeedback()
    fun onWriteFeedback(rating: Int)
}
