/*
 * Collects device details for ad requests: carrier name, model, orientation and network type. It
 * reads them from system services, Build and app resources. Each getter catches its own
 * exceptions, logs them and returns a fallback value. The fallback is "Unknown" for text, PORTRAIT
 * for orientation and null for network type. Cellular network type naming is delegated to
 * NetworkUtility.
 */
package com.evtavio.sdk.utility

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.evtavio.sdk.R
import com.evtavio.sdk.data.requests.Bandwidth
import com.evtavio.sdk.data.requests.Orientation
import com.evtavio.sdk.interfaces.utility.DeviceInformationCollector
import com.evtavio.sdk.interfaces.utility.IAMDebug

class AndroidDeviceInformationCollector(private val context: Context,
                                        private val amDebug: IAMDebug,
                                        private val networkUtility : NetworkUtility) : DeviceInformationCollector {

    /**
     * Fallback text shared by the carrier and model getters.
     */
    private val unKnownValue = "Unknown"
    private var isConnectionWiFi: Boolean = false

    /**
     * Returns the operator name only when it is non-empty. A missing telephony service, an empty
     * name or an exception all give "Unknown".
     */
    override fun getCarrierName(): String? {
        try {
            if (isConnectionWiFi) {
                return null
            }
            val telephonyManager: TelephonyManager? =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephonyManager != null) {
                if (telephonyManager.networkOperatorName.isNotEmpty()) {
                    return telephonyManager.networkOperatorName
                }
            }
        } catch (exception: Exception) {
            amDebug.log("Failed to retrieve the carrier name: ${exception.message}")
            return unKnownValue
        }
        return unKnownValue
    }

    override fun getDeviceModel(): String {
        try {
            return Build.MODEL
        } catch (exception: Exception) {
            amDebug.log("Failed to retrieve the device model: ${exception.message}")
            return unKnownValue
        }
    }

    /**
     * Orientation comes from the is_landscape boolean resource, so it reflects the resource
     * configuration in effect. A lookup failure gives PORTRAIT.
     */
    override fun getDeviceOrientation(): Orientation {
        try {
            if (context.resources.getBoolean(R.bool.is_landscape)) {
                return Orientation.LANDSCAPE
            }
            return Orientation.PORTRAIT
        } catch (exception: Exception) {
            amDebug.log("Failed to retrieve the device orientation: ${exception.message}")
            return Orientation.PORTRAIT
        }
    }

    /**
     * Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports WIFI. A
     * cellular-only network is named by NetworkUtility. No active network, or any other transport,
     * gives null.
     */
    @SuppressLint("MissingPermission")
    override fun getNetworkType(): Bandwidth? {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = connectivityManager?.activeNetwork
            val actNw = connectivityManager?.getNetworkCapabilities(network)
            val telephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)


            if (actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                return Bandwidth.WIFI
            }
            if(actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                return networkUtility.getNetworkTypeName(telephonyManager)
            }

            // nothing else
            return null
        } catch (exception: Exception) {
            amDebug.log("Failed to retrieve the carrier name: ${exception.message}")
            return null
        }
    }
}
