/*
 * Single-method callback that receives a new rating as an Int, and it can be written as a lambda.
 */
package com.jaldavo.sdk.internal

internal fun interface RatingListener2 {

    fun onRatingChanged(rating: Int)
}
