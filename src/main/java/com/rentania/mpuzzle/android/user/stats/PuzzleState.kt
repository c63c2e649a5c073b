/*
 * Holds the JSON form of one product's stats as a list of per-image states.
 */
package com.rentania.mpuzzle.android.user.stats

import com.google.gson.annotations.SerializedName

data class PuzzleState(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("images")
    val images: List<ImageState>
)
