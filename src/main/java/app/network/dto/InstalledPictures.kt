package app.network.dto

import app.api.dto.BaseResponse
import app.dto.ProductPictureDto
import com.google.gson.annotations.SerializedName

/**
 * The pack pictures the account owns; urls are relative to staticServer.
 */
data class InstalledPictures(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_pictures") val installedPictures: List<ProductPictureDto>
) : BaseResponse()
