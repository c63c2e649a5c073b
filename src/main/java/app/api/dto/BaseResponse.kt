/*
 * Base for Gson-parsed API replies whose error and status are set only by deserialization or this
 * class.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("error")
    var error: ErrorResponse? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

    /**
     * Success ignores status entirely.
     */
    fun isSuccess(): Boolean {
        return error == null
    }

    override fun toString(): String {
        return super.toString() + " status=" + status + " error=" + error + " "
    }
}
