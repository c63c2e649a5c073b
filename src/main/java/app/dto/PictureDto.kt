/*
 * Holds one picture entry as Gson reads it, with separate preview and full image URLs.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * availableAt is a nullable java.util.Date, so the Gson instance's date settings decide how its
 * JSON value is parsed.
 */
data class PictureDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("preview_url")
    val previewUrl: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("is_vip_only")
    val isVipOnly: Boolean,
    @SerializedName("available_at")
    val availableAt: Date?,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String
)
