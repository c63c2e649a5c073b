/*
 * Describes one content block as parsed from JSON, holding its list of ContentBlockItemDto entries
 * and optional category and tags.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * categoryId and tags may be null when the JSON omits them, whereas content is typed as a non-null
 * list.
 */
data class ContentBlockDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("size")
    val size: Int,
    @SerializedName("action")
    val action: String,
    @SerializedName("category_id")
    val categoryId: Long?,
    @SerializedName("content")
    val content: List<ContentBlockItemDto>,
    @SerializedName("tags")
    val tags: List<String>?,
)
