/*
 * Per-product puzzle entry that pairs a product_id with its ImageState list.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class PuzzleState(
    @SerializedName("product_id") val productId: String,
    @SerializedName("images") val images: List<ImageState>
)
