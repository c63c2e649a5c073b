/*
 * Response carrying a shared puzzle added to the account and its static server.
 */
package app.network.dto

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class InstalledImagesAddSharedResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_image") val installedImage: AccountSinglePuzzleDto
) : BaseResponse()
