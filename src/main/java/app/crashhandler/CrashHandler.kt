/*
 * Installs a process-wide uncaught-exception handler that saves SDK-related crashes as reports and
 * passes every exception to the handler it replaced. enable first uploads stored reports when
 * automatic app-event logging is on, then installs the handler only once. The upload loads all
 * stored report files, keeps valid ones, sorts them with CrashReport.compareTo and sends up to
 * five. The upload callback deletes those reports only on an error-free response whose success
 * flag is true.
 */
package app.crashhandler

import android.util.Log
import app.crashreport.CrashReport
import app.crashreport.CrashReportStorage
import app.crashreport.CrashReporter
import com.facebook.GraphResponse
import com.facebook.internal.f0_2
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException

class CrashHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        @JvmStatic
        @Synchronized
        fun enable() {
            // This runs on every call, before the already-enabled check, so calling enable again
            // still uploads reports stored since the last call.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendCrashReports()
            }

            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            // The old handler is read before the new one is set; read afterwards, previousHandler
            // would be this instance and crashes would recurse into it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            if (f0_2.isDataProcessingRestricted()) {
                return
            }

            val listOfReportsFiles = CrashReportStorage.listExceptionReportFiles()
            val crashReports = mutableListOf<CrashReport>()
            for (file in listOfReportsFiles) {
                crashReports.add(CrashReport.CrashReportFactory.load(file))
            }

            val validReports = ArrayList<CrashReport>(crashReports.filter { report -> report.isValid })
            val sortedReports = validReports.sortedWith { first, second -> compareReports(first, second) }
            // At most five reports are sent at once
            val jsonArray = JSONArray()
            for (i in 0 until minOf(sortedReports.size, 5)) {
                jsonArray.put(sortedReports[i])
            }
            // take(5) matches the slice put into jsonArray, so only reports that were sent can be
            // cleared; with seven valid reports, the last two stay stored for a later enable.
            CrashReportStorage.sendReports("crash_reports", jsonArray) { response ->
                handleUploadResponse(sortedReports.take(5), response)
            }
        }

        private fun compareReports(first: CrashReport, second: CrashReport): Int {
            return first.compareTo(second)
        }

        private fun handleUploadResponse(validReports: List<CrashReport>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    val resJson = response.jsonObject
                    // Stored reports are removed only after the server confirms success
                    if (resJson != null && resJson.getBoolean("success")) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashReportStorage.isSDKRelatedException(e)) {
            CrashReporter.execute(e)
            CrashReport.CrashReportFactory.build(e, CrashReport.ReportType.CrashReport).save()
        }

        // Every exception, SDK-related or not, is passed on to the earlier handler; if there was
        // none, handling ends here.
        previousHandler?.uncaughtException(t, e)
    }

}
