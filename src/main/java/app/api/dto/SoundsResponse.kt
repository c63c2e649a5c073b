/*
 * Gson model of a sounds reply: a static server string and the SoundDTO list under "sounds".
 */
package app.api.dto

import app.dto.SoundDTO
import com.google.gson.annotations.SerializedName

data class SoundsResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("sounds") val sounds: List<SoundDTO>
) : BaseResponse()
