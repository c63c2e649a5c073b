/*
 * Uploads a zipped log archive tagged with a log type and returns the outcome.
 */
package com.evrito.api.xsflogserver

import crashreport.LogType
import crashreport.api.SubmitCrashReportsResponse
import java.io.File

interface XSFLogServer {

    suspend fun submitCrashReports(zipArchive: File, logType: LogType): SubmitCrashReportsResponse
}
