/*
 * Looks up the Android ID from secure settings, turning any failure into a logged message and a
 * null result.
 */
package com.evtavio.sdk.managers

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.evtavio.sdk.interfaces.utility.IAMDebug

class DeviceSettingsUtils  {
    @SuppressLint("HardwareIds")
    internal fun getDeviceId(context: Context, amDebug: IAMDebug): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            amDebug.log("An error occurred while fetching device id: ${e.message}")
            // Callers must handle null, since every exception is caught here and not rethrown.
            null
        }
    }
}
