/*
 * Gson-mapped single puzzle with code, name, purchase type, coins, label ids, and preview and
 * image URLs. The product field is nullable, so a puzzle may arrive without a
 * SinglePuzzleProductDto.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SinglePuzzleDto(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("purchase_type") val purchaseType: Int,
    @SerializedName("coins") val coins: Int,
    @SerializedName("labels") val labels: List<Long>,
    @SerializedName("preview_url") val previewUrl: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("product") val product: SinglePuzzleProductDto?
)
