package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Модель звука.
 */
data class SoundDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int,
    @SerializedName("path") val path: String,
    @SerializedName("updated_at") val updatedAt: Long
)
