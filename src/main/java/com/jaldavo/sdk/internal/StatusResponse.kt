/*
 * Gson-mapped base for API responses that carry a status string and an optional error object.
 */
package com.jaldavo.sdk.internal

import app.api.dto.ErrorResponse
import com.google.gson.annotations.SerializedName

open class StatusResponse {
    @SerializedName("status")
    private var status: String? = null

    @SerializedName("error")
    private var error: ErrorResponse? = null

    fun getError(): ErrorResponse? {
        return error
    }

    /**
     * Success depends only on error being null. The status string is never checked, so a response
     * without an error counts as successful whatever its status.
     */
    fun isSuccessful(): Boolean {
        return error == null
    }

    override fun toString(): String {
        return super.toString() + " status=" + status + " error=" + error + " "
    }
}
