/*
 * Loads cached ANR reports from CrashReportStorage, keeps the valid ones, orders them with
 * CrashReport's own comparison, and uploads at most five to the "anr_reports" endpoint. After the
 * upload, the callback clears exactly the reports it sent, and only if the response signals
 * success. enable() runs its body once per process, sending cached reports only when automatic
 * event logging is on, and then starts AnrDetector. Every method first returns early when
 * CrashShield marks this object as crashing, and hands any Throwable to CrashShield instead of
 * letting it propagate.
 */
package app.diagnostics.anr

import app.crashreport.CrashReport
import app.crashreport.CrashReportStorage

import app.crashshield.CrashShield

import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.FacebookSdk

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    /**
     * One-shot switch for enable(). No shown code resets it, so the detector is started at most
     * once.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * Caps both the reports put into the upload and the ones cleared afterwards. For example, with
     * 8 valid reports the first 5 are sent and the other 3 stay stored for a later call.
     */
    private const val CACHED_REPORT_NUM_LIMIT = 5
    private const val ANR_REPORT_ENDPOINT = "anr_reports"

    /**
     * Sends cached ANR reports when automatic event logging is enabled and
     * starts the ANR detector. Does nothing after the first call.
     */
    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // getAndSet returns the previous value, so only the first call sees false and goes on.
            if (enabled.getAndSet(true)) {
                return
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendANRReports()
            }
            // Runs whether or not auto logging is enabled. Only the upload of cached reports
            // depends on that setting.
            AnrDetector.start()
        } catch (e1: Throwable) {
            CrashShield.handleThrowable(e1, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendANRReports() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // When processing is restricted, nothing is loaded or sent, and stored reports are
            // left untouched.
            if (Utility.isDataProcessingRestricted()) {
                return
            }
            val reports: MutableList<CrashReport?> =
                ArrayList<CrashReport?>()
            for (file in CrashReportStorage.listAnrReportFiles()) {
                reports.add(CrashReport.CrashReportFactory.load(file))
            }

            // Invalid reports are dropped before sorting, so they are neither sent nor cleared by
            // this method.
            val validReports =
                reports.filter { report -> report!!.isValid }.sortedWith{ o1, o2 -> reportTimestampComparator(o1!!, o2!!)}

            val reportsJson = JSONArray()
            // With fewer than five valid reports all of them are sent. With none, an empty array
            // is still passed to sendReports.
            for (i in 0 until Math.min(validReports.size, CACHED_REPORT_NUM_LIMIT)) {
                validReports[i].let { reportsJson.put(it) }
            }
            // The callback gets the same first-five slice that was put into reportsJson, so only
            // uploaded reports can be cleared.
            CrashReportStorage.sendReports(
                ANR_REPORT_ENDPOINT,
                reportsJson
            ) { response: GraphResponse ->
                clearReportsOnSuccess(
                    validReports.take(CACHED_REPORT_NUM_LIMIT),
                    response
                )
            }
        } catch (e1: Throwable) {
            CrashShield.handleThrowable(e1, AnrReporter::class.java)
        }
    }

    /**
     * Returns 0 when the object is crashing or the comparison throws, so the pair counts as equal
     * and the sort still finishes.
     */
    private fun reportTimestampComparator(
        o1: CrashReport,
        o2: CrashReport
    ): Int {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return 0
        }
        try {
            return o1.compareTo(o2)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
        return 0
    }

    private fun clearReportsOnSuccess(
        validReports: List<CrashReport?>,
        response: GraphResponse
    ) {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                // A missing "success" key makes getBoolean throw JSONException, which is swallowed
                // below. A null jsonObject compares unequal to true. In both cases nothing is
                // cleared and the reports remain for a retry.
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    for (report in validReports) {
                        report!!.clear()
                    }
                }
            } catch (ignored: JSONException) {
            }
        } catch (e1: Throwable) {
            CrashShield.handleThrowable(e1, AnrReporter::class.java)
        }
    }
}
