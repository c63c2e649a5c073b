/*
 * Wraps the background list together with the static_server string sent beside it in the response.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class BackgroundsResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("backgrounds")
    val backgrounds: List<BackgroundDto>
) : BaseResponse()
