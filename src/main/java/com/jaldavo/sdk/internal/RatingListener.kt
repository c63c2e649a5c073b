/*
 * Callbacks that a rating prompt reports to on dismissal, postponement, rating changes and
 * submission.
 */
package com.jaldavo.sdk.internal

interface RatingListener {
    fun onRatedStateChanged(isRated: Boolean)

    fun onDismiss()

    fun onRemindLater()

    fun onRatingChanged(rating: Int)

    fun onRatingSubmitted(rating: Int)
}
