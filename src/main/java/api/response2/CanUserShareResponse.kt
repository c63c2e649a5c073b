/*
 * Gson-mapped response saying whether the user may share, with a status code and description.
 */
package api.response2

import api.response.ResponseBody
import com.google.gson.annotations.SerializedName

data class CanUserShareResponse(
    @SerializedName("can_user_share")
    val canUserShare: Boolean,

    @SerializedName("code")
    val code: Int,

    @SerializedName("desc")
    val desc: String
) : ResponseBody
