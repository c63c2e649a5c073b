/*
 * Gson model that pairs a product_id with a list of image states.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class PuzzleState(
   @SerializedName("product_id") val productId: String,
   @SerializedName("images") val images: List<ImageState>
)
