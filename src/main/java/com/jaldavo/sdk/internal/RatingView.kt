package com.jaldavo.sdk.internal

interface RatingView : BaseView<RatingListener> {
    fun onResume()

    /**
     * fromUser tells a change made by the user apart from one set in code.
     */
    fun onRatingChanged(rating: Int, fromUser: Boolean)

    fun onRatingPromptShown()
    fun onRatingSkipped()
}
