/*
 * Two ways of collecting a review: an external store or in-app.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

enum class ReviewMethod {
    EXTERNAL_STORE,
    IN_APP_REVIEW,
}
