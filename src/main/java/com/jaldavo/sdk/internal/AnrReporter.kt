/*
 * Uploads stored ANR reports and starts ANR detection, passing any thrown error to CrashShield.
 * initialize does its work once; it sends pending reports only when reporting is enabled, but
 * starts AnrDetector either way. sendAnrReports loads the report files, keeps the valid ones,
 * sorts them and uploads the first few. handleUploadResponse then clears exactly those reports,
 * and only after a successful reply.
 */
package com.jaldavo.sdk.internal

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // The flag is set before any sending, so later calls return here even if the first
            // call failed further on.
            if (initialized.getAndSet(true)) {
                return
            }
            if (SdkRuntime.isReportingEnabled()) {
                sendAnrReports()
            }
            AnrDetector.start()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        val crashing = CrashShield.isObjectCrashing(AnrReporter::class.java)
        try {
            if (crashing || com.facebook.internal.e0.b0()) {
                return
            }
            val reports = ArrayList(ReportStorage.listAnrReportFiles().map { file ->
                ReportData.Builder.load(file)
            }.filter { report -> report.isValid() }).sortedWith { o1, o2 -> compareReports(o1, o2) }
            // at most five reports are sent at once
            val limit = minOf(reports.size, 5)
            val reportsToSend = JSONArray()
            reports.take(limit).forEach {
                reportsToSend.put(it)
            }
            // The callback receives the same reports that were sent. With seven valid reports,
            // five are sent and cleared on success, and the other two wait for a later call.
            ReportStorage.sendReports("anr_reports", reportsToSend) { response -> handleUploadResponse(reports.take(limit), response) }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    private fun compareReports(ft: ReportData, next: ReportData): Int {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            // While CrashShield has flagged this object, every pair compares as equal, so the sort
            // keeps the load order.
            return 0
        }
        try {
            return ft.compareTo(next)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
        return 0
    }

    private fun handleUploadResponse(reports: List<ReportData>, response: ServerResponse) {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                // An error, a missing JSON body or a success value other than true leaves the
                // files for the next upload.
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    reports.forEach { ft ->
                        ft.clear()
                    }
                }
            } catch (e: JSONException) {
                // a malformed response leaves the reports in place
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }
}
