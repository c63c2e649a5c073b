/*
 * Carries only a category's Long id, nested inside a content block item.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ContentBlockCategoryDto(
    @SerializedName("id")
    val id: Long,
)
