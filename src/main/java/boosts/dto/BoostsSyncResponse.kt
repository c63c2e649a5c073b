/*
 * Gson-mapped boost sync reply whose boost list sits inside a nested data object.
 */
package boosts.dto

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BoostsSyncResponse(
    @SerializedName("data") val data: BoostsSyncResponseDataDTO
) : BaseResponse()
