/*
 * Keeps the latest Maintenance record in an observable value that callers watch as LiveData.
 * loadData fills it from the repository when offline, or from the API when online, saving what it
 * gets. isMaintenanceActive and shouldReload compare that record with the current clock.
 * shouldReload also reads the timestamp that recordLastCheck writes into the settings. The format
 * methods put a formatted start or end time into the record's message text.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import com.evrito.api.maintenanceserver.Maintenance
import com.rentania.utils.maintenance.MaintenanceRepository
import com.evrito.api.ApiServers

class MaintenanceManager(
    private val repository: MaintenanceRepository,
    private val evritoApi: ApiServers,
    private val deviceHelper: DeviceHelper,
    private val appSettings: GameSettings
) {

    /**
     * Gives hour:minute, then day and full month name in the device locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm dd MMMM", Locale.getDefault())

    private val maintenanceLiveData = ObservableValue<Maintenance>()

    fun getMaintenance(): LiveData<Maintenance> = maintenanceLiveData

    fun clearMaintenance() {
        maintenanceLiveData.value = null
    }

    /**
     * Null means no maintenance. It counts as active from its start time until its end time.
     */
    fun isMaintenanceActive(): Boolean {
        val maintenance = maintenanceLiveData.value ?: return false
        val now = System.currentTimeMillis()
        val on = maintenance.getStartTime().time
        val off = maintenance.getEndTime().time
        // The window includes its start and excludes its end: with start 1000 and end 2000,
        // now=2000 is no longer active.
        return now >= on && now < off
    }

    fun shouldReload(): Boolean {
        val maintenance = maintenanceLiveData.value ?: return false
        val now = System.currentTimeMillis()
        val on = maintenance.getStartTime().time
        // False while the start is more than a day away, and false if recordLastCheck ran less
        // than a day ago. Example: a start 10 hours ahead, last checked 25 hours ago, gives true.
        // A start 30 hours ahead gives false. A start already past passes the first test.
        return !(now < on && on - now > ONE_DAY_MILLIS) &&
            now - appSettings.getMaintenanceScheduledPopupShowedTime() >= ONE_DAY_MILLIS
    }

    fun recordLastCheck() {
        appSettings.setMaintenanceScheduledPopupShowedTime(System.currentTimeMillis())
    }

    fun formatEndTime(maintenance: Maintenance): String {
        val time = dateFormat.format(maintenance.getEndTime())
        // Replaces every "{end_time}" in the end message; text without the placeholder is returned
        // unchanged.
        return maintenance.getMessage().getEndMessage().getText().replace("{end_time}", time)
    }

    fun formatStartTime(maintenance: Maintenance): String {
        val time = dateFormat.format(maintenance.getStartTime())
        return maintenance.getMessage().getStartMessage().getText().replace("{start_time}", time)
    }

    suspend fun loadData() {
        // Offline: publishes whatever the repository last stored and makes no network call.
        if (!deviceHelper.isNetworkAvailable()) {
            val maintenance = repository.get()
            maintenanceLiveData.value = maintenance
            return
        }
        // Order matters: CancellationException and HttpException are both RuntimeExceptions, so
        // they must be caught before the RuntimeException branch. Cancellation is rethrown so
        // coroutine cancellation propagates.
        val response = try {
            val profile = evritoApi.getUserProfile()
            profile.fetchMaintenance()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // a failed request keeps the current state
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // A failed fetch leaves the current value as it was. A success is saved before it is
        // published, so later offline loads see it.
        if (response != null) {
            val maintenance = response.getMaintenanceData()
            repository.save(maintenance)
            maintenanceLiveData.value = maintenance
        }
    }

    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
