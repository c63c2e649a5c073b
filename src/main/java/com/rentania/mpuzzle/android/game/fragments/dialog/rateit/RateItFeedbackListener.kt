/*
 * Callback given a rating when feedback should be written.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItFeedbackListener {
    fun onWriteFeedback(rating: Int)
}
