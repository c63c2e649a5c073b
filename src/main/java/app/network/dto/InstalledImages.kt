package app.network.dto

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The single puzzles the account owns; image urls are relative to staticServer.
 */
data class InstalledImages(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_images") val images: List<AccountSinglePuzzleDto>
) : BaseResponse()
