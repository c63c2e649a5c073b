/*
 * Gson response holding the event returned for an assemble request.
 */
package app.sollavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class SollaVexAssembleResponse(
    @SerializedName("event") val event: SollaVexDto
) : BaseResponse()
