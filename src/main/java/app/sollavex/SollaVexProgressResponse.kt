package app.sollavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Same single event field as SollaVexAssembleResponse, but declared as a separate type.
 */
data class SollaVexProgressResponse(
    @SerializedName("event") val event: SollaVexDto
) : BaseResponse()
