/*
 * Response body carrying a single images_available flag read by Gson; toString prints it under a
 * BrilaLor-prefixed label.
 */
package app.brilalor.api

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class CheckImagesResponse(
    @SerializedName("images_available") val imagesAvailable: Boolean,
) : BaseResponse() {
    override fun toString(): String = "BrilaLorCheckImagesResponse(imagesAvailable=$imagesAvailable)"
}
