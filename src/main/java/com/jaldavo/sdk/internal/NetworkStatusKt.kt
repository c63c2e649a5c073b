/*
 * Reports the network status through the application context's connectivity service. It returns
 * UNDEFINED when the service is unavailable, the network-state permission is missing, or building
 * the status throws.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

fun Context.getNetworkStatus(): NetworkStatus {
    val context = this.applicationContext
    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    return if (connectivityManager == null ||
        !hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")
    ) {
        NetworkStatus.UNDEFINED
    } else {

        try {
            ConnectivityNetworkStatus(connectivityManager)
        } catch (e: Exception) {
            NetworkStatus.UNDEFINED
        }
    }
}
