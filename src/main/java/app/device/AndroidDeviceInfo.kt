/*
 * Implements DeviceInfo on Android. Total RAM comes from the ActivityManager memory info, while
 * the connectivity and screen-class checks are handed to NetworkUtils and ScreenUtils.
 */
package app.device

import android.app.ActivityManager
import android.content.Context

class AndroidDeviceInfo(private val context: Context): DeviceInfo {
    override fun getRamMB(): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes, so dividing twice by 1024 gives whole mebibytes with truncation,
        // e.g. 4294967296 bytes becomes 4096.
        return (memoryInfo.totalMem / 1024 / 1024).toInt()
    }

    override fun isInternetAvailable(): Boolean {
        return NetworkUtils.isInternetAvailable()
    }

    override fun isPhone(): Boolean {
        return ScreenUtils.isPhone()
    }

    override fun isTablet(): Boolean {
        return ScreenUtils.isTablet()
    }

    override fun isTablet720(): Boolean {
        return ScreenUtils.isTablet720()
    }
}
