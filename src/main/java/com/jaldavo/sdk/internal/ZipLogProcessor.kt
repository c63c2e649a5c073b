/*
 * Declares one suspending call that turns a zip File and LogFileType into a nullable
 * SubmitCrashReportsResponse.
 */
package com.jaldavo.sdk.internal

import java.io.File
import crashreport.api.SubmitCrashReportsResponse

interface ZipLogProcessor {
    suspend fun processLogArchive(
        zipArchive: File,
        logType: LogFileType
    ): SubmitCrashReportsResponse?
}
