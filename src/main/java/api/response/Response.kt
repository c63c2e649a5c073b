/*
 * Models a top-level reply as a status string, per-command results, an optional error reason and a
 * salt, each mapped to a JSON key for Gson.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("status") val status: String,
    @SerializedName("returns") val returns: List<ResponseCommand<*>> = emptyList(),
    @SerializedName("reason") val errorReason: ErrorReason? = null,
    @SerializedName("salt") val salt: String
) {

    /**
     * Compares case-sensitively, so only the exact status "ok" counts as success.
     */
    val isSuccess: Boolean
        get() { return status == "ok" }

    companion object {}

}
