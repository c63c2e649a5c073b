/*
 * Response to downloading a puzzle: the installed entry plus the static server address.
 */
package app.network.dto

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class DownloadSinglePuzzleResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_image") val installedImage: AccountSinglePuzzleDto,
) : BaseResponse()
