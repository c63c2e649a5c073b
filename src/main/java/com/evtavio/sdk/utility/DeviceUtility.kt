/*
 * Assembles the Device request payload from the Android context, caller-supplied identifiers and
 * the current volume. createDevice is the only public entry point. It optionally fetches a
 * location, reads network type, carrier, model and orientation through
 * AndroidDeviceInformationCollector, and builds the audio state. It then resolves the device id
 * through DeviceIdUtility and adds the platform version, device type and locale list. The shared
 * evtavioSettings both decides whether location is sent and holds the geo location that is read
 * back after the fetch.
 */
package com.evtavio.sdk.utility

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.LocaleList
import com.evtavio.sdk.R
import com.evtavio.sdk.data.requests.Audio
import com.evtavio.sdk.data.requests.Device
import com.evtavio.sdk.data.requests.DeviceType
import com.evtavio.sdk.data.requests.Languages
import com.evtavio.sdk.data.requests.Location
import com.evtavio.sdk.data.requests.Network
import com.evtavio.sdk.data.requests.Platform
import com.evtavio.sdk.data.requests.PlatformName
import com.evtavio.sdk.data.requests.ThirdPartyDeviceID
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IDeviceUtility
import com.evtavio.sdk.managers.EvtavioLocationManager
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.managers.DeviceManager
import java.util.Locale
import kotlinx.coroutines.delay

class DeviceUtility(
    private val evtavioSettings: EvtavioSettings,
    private val amDebug: IAMDebug,
    private val locationManager: EvtavioLocationManager
) : IDeviceUtility {

    /**
     * Returns null when geolocation sending is off or no location is stored. Otherwise it starts a
     * fetch and then reads latitude and longitude from evtavioSettings, so the result comes from
     * settings and not from the fetch call's return value.
     */
    private suspend fun createLocation(context: Context): Location? {
        if (evtavioSettings.sendGeoLocation.not()) {
            return null
        } else {
            // A failed fetch is only logged, so the code still goes on to read whatever location
            // was stored earlier.
            try {
                locationManager.getGeoLocations(context = context)
            } catch (e: Exception) {
                amDebug.log("An error occurred while fetching geo points.")
            }
            // Wait briefly before reading the stored geo location
            delay(80)

            val gl = evtavioSettings.getGeoLocation() ?: return null
            return Location(lat = gl.latitude, lng = gl.longitude)
        }
    }

    /**
     * Splits the configured locale list into its first entry and the rest. For example, [en-US,
     * de-DE, fr-FR] gives primary "en-US" and secondary ["de-DE", "fr-FR"], while a single-entry
     * list gives an empty secondary list.
     */
    private fun getDeviceLanguages(context: Context): Languages {
        val localeList = context.resources.configuration.locales
        val primaryLocale = localeList.get(0)
        val secondaryLocales = mutableListOf<Locale>()
        for (i in 1 until localeList.size()) {
            secondaryLocales.add(localeList.get(i))
        }
        return Languages(
            primary = primaryLocale.toLanguageTag(),
            secondary = secondaryLocales.map { it.toLanguageTag() }
        )
    }

    /**
     * The tablet decision comes from the is_tablet boolean resource, whose value can vary with
     * resource qualifiers. If the lookup throws, MOBILE is returned.
     */
    private fun getDeviceType(context: Context): DeviceType {
        val debug = AMDebug()
        val defaultDeviceType = DeviceType.MOBILE
        return try {
            val isTablet = context.resources.getBoolean(R.bool.is_tablet)
            if (isTablet) {
                DeviceType.TABLET
            } else {
                defaultDeviceType
            }
        } catch (e: Exception) {
            // Log the error and return the default device type
            debug.log("Failed to fetch device type: ${e.message}")
            defaultDeviceType
        }
    }

    /**
     * Only RINGER_MODE_SILENT counts as silent, so vibrate mode reports false, and so does any
     * exception.
     */
    private fun isDeviceSilent(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val isSilent = try {
            audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
        } catch (e: Exception) {
            amDebug.log("An error occurred while checking if the device is silent: ${e.message}")
            false
        }

        return isSilent
    }

    override suspend fun createDevice(
        context: Context,
        advertisingId: ThirdPartyDeviceID?,
        deviceId: String?,
        currentVolume: Float,
        coppaApplies: Boolean?
    ): Device {
        // Location is skipped only when coppaApplies is exactly true. Null or false both go
        // through createLocation, which still checks the settings flag.
        val location = if (coppaApplies == true) null else createLocation(context)
        val deviceInformationCollector = AndroidDeviceInformationCollector(
            context = context,
            evtavioDebug = AMDebug(),
            networkUtility = NetworkUtility()
        )
        val networkType = deviceInformationCollector.getNetworkType()
        val carrierName = deviceInformationCollector.getCarrierName()
        val deviceModel = deviceInformationCollector.getDeviceModel()
        val deviceOrientation = deviceInformationCollector.getDeviceOrientation()

        val deviceNetwork = Network(
            type = networkType,
            carrier = carrierName
        )

        val deviceIdUtility = DeviceIdUtility(amDebug)

        val audio = Audio(
            isSilent = isDeviceSilent(context),
            currentVolume = currentVolume,
            headphonesConnected = DeviceManager.isHeadphonesConnected()
        )

        // The advertising id is used twice: as an input to id resolution and as its own
        // thirdPartyDeviceID field.
        return Device(
            id = deviceIdUtility.getDeviceId(
                externalDeviceId = deviceId,
                evtavioSettings = evtavioSettings,
                thirdPartyDeviceID = advertisingId
            ),
            thirdPartyDeviceID = advertisingId,
            platform = Platform(
                platformName = PlatformName.ANDROID,
                version = Build.VERSION.RELEASE
            ),
            type = getDeviceType(context),
            model = deviceModel,
            orientation = deviceOrientation,
            languages = getDeviceLanguages(context),
            location = location,
            audio = audio,
            network = deviceNetwork
        )
    }
}
