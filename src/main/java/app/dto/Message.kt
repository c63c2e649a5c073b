/*
 * Holds one message record as Gson reads it from JSON, each property bound to its snake_case key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Only link and imageUrl are nullable. endDate and createdAt are raw Long numbers, not Date, so
 * their time unit comes from the sender.
 */
data class Message (
    @SerializedName("id")
    val id: Int,
    @SerializedName("end_date")
    val endDate: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("link")
    val link: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("preview_url")
    val previewUrl: String,
    @SerializedName("product_code")
    val productCode: String,
)
