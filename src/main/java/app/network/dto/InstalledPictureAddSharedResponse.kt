package app.network.dto

import app.api.dto.BaseResponse
import app.dto.ProductPictureDto
import com.google.gson.annotations.SerializedName

/**
 * Returned after a shared pack picture is added to the account.
 */
data class InstalledPictureAddSharedResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_picture") val installedPicture: ProductPictureDto
) : BaseResponse()
