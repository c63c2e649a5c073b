package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply to adding the advertising id: the server's id for this user.
 */
data class ApiResponse(
    @SerializedName("uid") val uid: String?
) : BaseResponse()
