/*
 * Holds a product's Long id and string code, nested in a content item.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ContentBlockProductDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: String,
)
