package com.evtavio.sdk.utility

import android.annotation.SuppressLint
import android.os.Build
import android.telephony.TelephonyManager
import com.evtavio.sdk.data.requests.Bandwidth
import com.evtavio.sdk.interfaces.utility.INetworkUtility

class NetworkUtility : INetworkUtility {
    // Define strings to represent each network type
    private val unKnownValue = "Unknown"
    private val networkSubType3G = "3G"
    private val networkSubType4G = "4G"
    private val networkSubType5G = "5G"
    private val networkSubType5GNR = "5G (NR)"
    private val networkNRString = "NR"

    /**
     * Returns the corresponding bandwidth for the given network/data network type.
     *
     * @param networkType The network type integer value.
     * @return Bandwidth of the network type, or null if it is unknown.
     */
    private fun getNetworkTypeString(networkType: Int): Bandwidth? = when (networkType) {
        // Older technologies such as GPRS, EDGE and CDMA also map to _3G. There is no lower
        // bucket.
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_EHRPD -> 
            Bandwidth._3G
        
        TelephonyManager.NETWORK_TYPE_LTE -> 
            Bandwidth._4G
        
        TelephonyManager.NETWORK_TYPE_NR -> 
            Bandwidth._5G
        
        // NETWORK_TYPE_UNKNOWN and every unlisted code, such as GSM, IWLAN or TD_SCDMA, give null,
        // so callers must accept a missing bandwidth.
        TelephonyManager.NETWORK_TYPE_UNKNOWN -> 
            null
        
        else -> 
            null
    }

    /**
     * Collects the network type of the device.
     *
     * @param telephonyManager The TelephonyManager instance.
     * @return Bandwidth representing the network type.
     */
    @SuppressLint("MissingPermission")
    override fun getNetworkTypeName(telephonyManager: TelephonyManager): Bandwidth? {
        // From API 30, the data network type is read. If the network specifier contains "NR", 5G
        // is reported without checking the type. Older versions use the legacy networkType.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // These reads are behind a lint suppression and nothing here catches a
            // SecurityException, so it reaches the caller.
            val getNetworkSpecifier = telephonyManager.networkSpecifier
            return if (getNetworkSpecifier != null && getNetworkSpecifier.contains(networkNRString)) {
                Bandwidth._5G
            } else {
                getNetworkTypeString(telephonyManager.dataNetworkType)
            }
        } else {
            getNetworkTypeString(telephonyManager.networkType)
        }
    }
}
