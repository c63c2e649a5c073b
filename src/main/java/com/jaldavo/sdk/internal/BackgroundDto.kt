/*
 * Gson-mapped background description whose properties map to snake_case JSON keys, with the update
 * time kept as a raw string.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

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
    val updatedAt: String,
)
