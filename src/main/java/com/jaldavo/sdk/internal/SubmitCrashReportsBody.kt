/*
 * Holds the report_link string from a crash-report submission response. Equality and hashing
 * compare only this field.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

class SubmitCrashReportsBody : BaseResponse() {
    @SerializedName("report_link")
    private var reportLink: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitCrashReportsBody) return false
        if (reportLink != other.reportLink) return false
        return true
    }

    override fun hashCode(): Int {
        return reportLink?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SubmitCrashReportsBody(reportLink=$reportLink)"
    }



}
