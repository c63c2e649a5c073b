/*
 * Contract for the in-app review flow; open receives a fallback callback.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface InAppReviewStrategy {
  suspend fun open(fallback: () -> Unit)
  fun shouldShowInAppReview(): Boolean
}
