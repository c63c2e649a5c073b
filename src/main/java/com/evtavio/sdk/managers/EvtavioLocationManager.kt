package com.evtavio.sdk.managers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.evtavio.sdk.interfaces.managers.ILocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Manager of user's geo location data
 * @property evtavioSettings is [EvtavioSettings] live settings to share and save values in one place
 * @property client is [FusedLocationProviderClient] that gets geo location data
 * @property lastLocation keeps information about last location. Used to send location data
 */
class EvtavioLocationManager(
    private var evtavioSettings: EvtavioSettings
) : ILocationManager {

    private var client: FusedLocationProviderClient? = null
    private var lastLocation: Location? = null

    /**
     * Sets client and processes getting geo location data
     * @param context requires context to create [FusedLocationProviderClient]
     */
    override fun getGeoLocations(context: Context) {
        // Location is only requested while sending is enabled; otherwise the cached fix is dropped
        // so an old one is not reused.
        if (evtavioSettings.getSendGeoLocation()) {
            client = LocationServices.getFusedLocationProviderClient(context)
            getLastKnownLocation()
        } else {
            lastLocation = null
        }
    }

    override fun getSendGeoLocation(): Boolean = evtavioSettings.getSendGeoLocation()

    override fun setSendGeoLocation(sendGeoLocation: Boolean) {
        evtavioSettings.setSendGeoLocation(sendGeoLocation)
        // Disabling clears both the local copy and the stored one; enabling fetches nothing until
        // getGeoLocations runs again.
        if (!sendGeoLocation) {
            lastLocation = null
            evtavioSettings.setGeoLocation(null)
        }
    }

    /**
     * Tries to get last known location from [FusedLocationProviderClient]
     * It Important to know here that the method require android.Manifest.permission.ACCESS_FINE_LOCATION` or `android.Manifest.permission.ACCESS_COARSE_LOCATION`
     * Works asynchronously and send request only if last known location is null
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        // Without a client nothing happens. A null cached fix falls back to a fresh high-accuracy
        // request; only success is listened for, so failures change nothing.
        client?.lastLocation?.addOnSuccessListener { location ->
            if (!evtavioSettings.getSendGeoLocation()) return@addOnSuccessListener
            location?.let {
                // The local copy and the settings value are set together so they stay equal.
                lastLocation = location
                evtavioSettings.setGeoLocation(lastLocation)
            } ?: getCurrentLocation()
        }
    }

    /**
     * Gets current location from [FusedLocationProviderClient]
     * It Important to know here that the method require android.Manifest.permission.ACCESS_FINE_LOCATION`
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        val priority = Priority.PRIORITY_HIGH_ACCURACY
        val cancellationToken = CancellationTokenSource().token
        // A null result keeps whatever location was stored before.
        client?.getCurrentLocation(priority, cancellationToken)?.addOnSuccessListener { location ->
            if (!evtavioSettings.getSendGeoLocation()) return@addOnSuccessListener
            location?.let {
                lastLocation = location
                evtavioSettings.setGeoLocation(lastLocation)
            }
        }
    }
}
