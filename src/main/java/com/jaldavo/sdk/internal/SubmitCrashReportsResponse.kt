/*
 * Holds the HTTP code, success flag and optional body of a crash-report submission.
 */
package com.jaldavo.sdk.internal

data class SubmitCrashReportsResponse(
    val httpCode: Int,
    val isSuccessFull: Boolean,
    val response: SubmitCrashReportsBody?
)
