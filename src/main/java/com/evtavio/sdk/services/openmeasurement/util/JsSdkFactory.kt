/*
 * Reads the bundled Open Measurement JavaScript from the app assets as a UTF-8 string. A read
 * failure is logged and rethrown.
 */
package com.evtavio.sdk.services.openmeasurement.util

import android.content.Context
import com.evtavio.sdk.interfaces.utility.IAMDebug
import java.io.IOException
import java.nio.charset.StandardCharsets

object JsSdkFactory {
    private const val FILE_NAME = "omsdk/omsdk-v1.js"
    fun getJsSdk(context: Context, amDebug:  IAMDebug): String {
        try {
            context.assets.open(FILE_NAME).use {
                // The buffer is sized from available() and filled by a single read. Decoding uses
                // only bytesRead bytes, so any unfilled tail of the buffer is left out.
                val buffer = ByteArray(it.available())
                val bytesRead = it.read(buffer)
                return String(buffer, 0, bytesRead, StandardCharsets.UTF_8)
            }
        } catch (exception: IOException) {
            amDebug.log("Evtavio OpenMeasurement, Failed to load OM SDK JS.")
            throw exception
        }
    }
}
