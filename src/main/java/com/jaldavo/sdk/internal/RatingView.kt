/*
 * Defines the view side of a rating screen, bound to a RatingListener through MvpView.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RatingView : MvpView<RatingListener> {
    fun onResume()

    fun onRatingChanged(rating: Int, fromUser: Boolean)

    fun onRatingPromptShown()
    fun onRatingSkipped()
}
