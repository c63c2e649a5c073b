/*
 * Holds a response's "rc" result code and message, both read-only outside the class; a code of 0
 * means success.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

open class ApiResponse3 {
    @field:SerializedName("rc")
    var code: Int = 0
        private set
    @field:SerializedName("message")
    var message: String? = null
        private set

    val isSuccess: Boolean
        get() = code == 0
}
