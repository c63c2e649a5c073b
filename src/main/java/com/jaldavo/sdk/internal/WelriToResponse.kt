/*
 * Gson-mapped response with a single flag, read through isActive; equality and hash use only that
 * flag and ignore any fields inherited from BaseResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

class WelriToResponse : BaseResponse() {
    /**
     * Stays false when the JSON has no active field.
     */
    @SerializedName("active")
    private var active = false

    val isActive: Boolean
        get() = active

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WelriToResponse) return false
        val that = o
        return active == that.active
    }

    override fun hashCode(): Int {
        return active.hashCode()
    }

    override fun toString(): String {
        return "GetWelriToResponse(" +
                "isActive=" + active +
                ')'
    }
}
