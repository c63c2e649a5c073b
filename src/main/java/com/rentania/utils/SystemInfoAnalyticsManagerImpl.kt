package com.rentania.utils

import android.content.Context
import android.os.Build
import app.analytics3.AnalyticsEvent
import app.device.AndroidDeviceInfo
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * Sends the device's system information (memory, model, OS version) as one analytics event,
 * under the same keys the device map of the ad-block status request uses.
 */
class SystemInfoAnalyticsManagerImpl(
    private val context: Context,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : SystemInfoSender {
    override suspend fun sendSystemInfo() {
        val event = AnalyticsEvent("SystemInfo", evritoAnalyticsManager.sessionId).apply {
            addParam(EvritoAnalyticsEventParameter("SystemMemorySize", AndroidDeviceInfo(context).getRamMB()))
            addParam(EvritoAnalyticsEventParameter("DeviceModel", Build.MODEL))
            addParam(EvritoAnalyticsEventParameter("OSVersion", Build.VERSION.RELEASE))
        }
        evritoAnalyticsManager.sendEvent(event)
    }
}
