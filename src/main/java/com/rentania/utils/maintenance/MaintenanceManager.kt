/*
 * Holds the current maintenance window in LiveData and answers whether it is running now and
 * whether the scheduled-maintenance popup should appear. loadData fills that LiveData: from the
 * network when online, also saving to the repository, or from the repository when offline. The
 * checks read the current LiveData value, and postValue delivers later, so they return false until
 * a posted window has arrived. The popup rule combines the window's start time with the last-shown
 * time kept in game settings.
 */
package com.rentania.utils.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceInfo
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.evrito.api.ApiServers
import com.evrito.api.maintenanceserver.Maintenance
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.rentania.utils.runCatchingCancelable

class MaintenanceManager(
    private val repository: MaintenanceRepository,
    private val evritoApi: ApiServers,
    private val deviceHelper: DeviceInfo,
    private val appSettings: GameSettings
) {

    companion object {
        private val oneDayMillis = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Default locale and default time zone, so month names and clock times follow the device.
     */
    private val timeFormat = SimpleDateFormat("HH:mm dd MMMM", Locale.getDefault())

    private val maintenanceLiveData = MutableLiveData<Maintenance?>()
    val maintenance: LiveData<Maintenance?>
        get() = maintenanceLiveData

    /**
     * Running from the start time until the end time.
     */
    fun isMaintenanceRunningNow(): Boolean {
        val maintenance = maintenanceLiveData.value ?: return false
        val now = System.currentTimeMillis()
        // Start is inclusive and end exclusive, so at exactly endTime this returns false.
        return now >= maintenance.startTime.time && now < maintenance.endTime.time
    }

    suspend fun loadData() {
        if (deviceHelper.isInternetAvailable()) {
            // A failed request yields null, so nothing is saved or posted and the previous window
            // remains.
            runCatchingCancelable { evritoApi.maintenanceServer.maintenanceAsync() }.getOrNull()?.let {
                val maintenance = it.maintenance
                repository.save(maintenance)
                maintenanceLiveData.postValue(maintenance)
            }
        } else {
            val maintenance = repository.get()
            maintenanceLiveData.postValue(maintenance)
        }
    }

    fun dispose() {
        // After this null is delivered, every check returns false until loadData posts again.
        maintenanceLiveData.postValue(null)
    }

    fun needShowScheduledPopup(): Boolean {
        val maintenance = maintenanceLiveData.value ?: return false
        val currentTime = System.currentTimeMillis()
        val startTime = maintenance.startTime.time
        // Example: a start 30 hours away is more than one day, so false; a start 5 hours away, or
        // one already past, falls through to the daily throttle.
        if (currentTime < startTime) {
            if (startTime - currentTime > oneDayMillis) {
                return false
            }
        }
        val time = appSettings.maintenanceScheduledPopupShowedTime
        // Shows at most once per 24 hours: if it was last shown at 10:00, this becomes true again
        // at 10:00 the next day.
        return currentTime - time >= oneDayMillis
    }

    /**
     * Call once the popup is displayed, so needShowScheduledPopup holds back the next one for a
     * day.
     */
    fun scheduledPopupShowed() {
        val showedTime = System.currentTimeMillis()
        appSettings.maintenanceScheduledPopupShowedTime = showedTime
    }

    fun getScheduledText(maintenance: Maintenance): String {
        val formattedStartTime = timeFormat.format(maintenance.startTime)
        // Only the {start_time} placeholder is replaced; text without it is returned unchanged.
        return maintenance.message.scheduled.text.replace("{start_time}", formattedStartTime)
    }

    fun getRunningText(maintenance: Maintenance): String {
        val formattedEndTime = timeFormat.format(maintenance.endTime)
        return maintenance.message.running.text.replace("{end_time}", formattedEndTime)
    }
}
