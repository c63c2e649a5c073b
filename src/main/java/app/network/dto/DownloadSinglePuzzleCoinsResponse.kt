/*
 * Response to downloading a puzzle paid with coins: the installed entry, the static server and two
 * coin fields.
 */
package app.network.dto

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class DownloadSinglePuzzleCoinsResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("installed_image") val installedImage: AccountSinglePuzzleDto,
    @SerializedName("coins") val coins: Int,
    @SerializedName("coins_spent") val coinsSpent: Int
) : BaseResponse()
