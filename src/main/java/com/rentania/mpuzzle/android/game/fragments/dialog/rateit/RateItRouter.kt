/*
 * Opens the store, or opens a review and reports its method.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItRouter {
    fun openStore()
    suspend fun openReview(): ReviewMethod
}
