/*
 * Declares suspend operations for deleting data, reporting events and registering sources and
 * triggers, plus a factory that picks an implementation by SDK extension version: a system wrapper
 * at 5 or above, otherwise a loaded manager when the legacy version is at least 9, else null.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent

abstract class MeasurementManager {

    abstract suspend fun getApiVersion(): Int

    abstract suspend fun deleteData(deletionRequest: DeletionRequest)

    abstract suspend fun reportEvent(request: EventReportRequest)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerWebSource(request: SourceRequest)

    abstract suspend fun registerWebTrigger(request: WebTriggerRequest)


    companion object Factory {

        /**
         * Picks the [MeasurementManager] implementation from the available AdServices versions.
         */
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun create(context: Context): MeasurementManager? {
            Log.d("MeasurementManager", "AdServicesInfo.version=${SdkVersions.getSdkExtensionVersion()}")
            // AdServices version 5 and above provides the API directly.
            if (SdkVersions.getSdkExtensionVersion() >= 5) {
                return SystemManagerWrapper(context)
            }
            // This is reached only when the extension version is below 5, and the lambda builds a
            // MeasurementManagerCompat.
            return if (SdkVersions.getSdkExtensionVersionLegacy() >= 9) {
                ManagerLoader.load(context, "MeasurementManager") { MeasurementManagerCompat(context) }
            } else {
                // Callers must handle null, for example with extension version 4 and legacy
                // version 8.
                null
            }
        }
    }
}
