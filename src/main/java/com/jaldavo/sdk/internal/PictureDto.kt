/*
 * Holds one picture record as Gson maps it from JSON. @SerializedName binds each field to a
 * snake_case key, and the fields are read only through getters, with no setters.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PictureDto(
    @SerializedName("id")
    private var id: Int,

    @SerializedName("preview_url")
    private var previewUrl: String,

    @SerializedName("image_url")
    private var imageUrl: String,

    @SerializedName("position")
    private var position: Int,

    @SerializedName("is_vip_only")
    private var isVipOnly: Boolean,

    @SerializedName("available_at")
    private var availableAt: Date?,

    @SerializedName("name")
    private var name: String,

    @SerializedName("description")
    private var description: String
) {
    fun getId(): Int {
        return id
    }

    fun getPreviewUrl(): String {
        return previewUrl
    }

    fun getImageUrl(): String {
        return imageUrl
    }

    fun getPositionValue(): Int {
        return position
    }

    fun isVipOnly(): Boolean {
        return isVipOnly
    }

    /**
     * The only getter that can return null, so callers must handle a missing availability date.
     */
    fun getAvailableAt(): Date? {
        return availableAt
    }

    fun getName(): String {
        return name
    }

    fun getDescription(): String {
        return description
    }
}
