/*
 * Holds one content block entry, which may reference a product, a category, or neither.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * As a plain class rather than a data class, it compares by identity and has no generated copy or
 * componentN.
 */
class ContentBlockItemDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("product")
    val product: ContentBlockProductDto?,
    @SerializedName("category")
    val category: ContentBlockCategoryDto?,
)
