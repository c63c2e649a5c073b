/*
 * Holds avatar and avatar-frame name lists that Gson reads from a JSON response.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class AvatarsResponse(
    @SerializedName("avatars")
    val avatars: List<String>,
    @SerializedName("avatars_frames")
    val frames: List<String>
) : BaseResponse()
