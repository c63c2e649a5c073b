/*
 * Maps one background entry from JSON via Gson, binding snake_case keys such as tray_color to
 * camelCase properties.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The updatedAt value is kept as an unparsed string.
 */
data class BackgroundDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("pattern")
    val pattern: String,
    @SerializedName("tray_color")
    val trayColor: String,
    @SerializedName("opacity")
    val opacity: Float,
    @SerializedName("updated_at")
    val updatedAt: String
)
