/*
 * Holds one picture record parsed by Gson, with each property bound by @SerializedName to a
 * snake_case key such as image_code, so renaming a property leaves the JSON format unchanged.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PictureInfoDto(
    @SerializedName("full_url")
    val fullUrl: String,

    @SerializedName("opened_preview_url")
    val openedPreviewUrl: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("position")
    val position: Int,

    @SerializedName("available_date")
    val availableDate: Long,

    @SerializedName("description")
    val description: String,

    @SerializedName("lock_mode")
    val lockMode: Int,

    @SerializedName("image_code")
    val imageCode: String,
) {
    /**
     * Prints all eight properties in declaration order, replacing the generated data class string,
     * so a new property must be added here by hand.
     */
    override fun toString(): String {
        return "PictureInfoDTO(fullUrl=$fullUrl, openedPreviewUrl=$openedPreviewUrl, imageUrl=$imageUrl, position=$position, availableDate=$availableDate, description=$description, lockMode=$lockMode, imageCode=$imageCode)"
    }
}
