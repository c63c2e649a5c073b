/*
 * Maps location and status from JSON through Gson; unlike the other responses, it does not
 * implement ResponseBody.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RedirectResponse(
        @SerializedName("location")
        val location: String,
        @SerializedName("status")
        val status: String
)
