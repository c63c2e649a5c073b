/*
 * Gson-mapped gift record. Each property reads the snake_case JSON key named in its annotation,
 * and status stays a raw integer while updatedAt stays unparsed text.
 */
package app.gift2

import com.google.gson.annotations.SerializedName

data class GiftDto (
    @SerializedName("id")
    val id: Long,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("is_completed")
    val isCompleted: Boolean
)
