/*
 * Builds NetworkState values for a network tracker, either from the legacy active NetworkInfo or
 * from a NetworkCapabilities object, and provides the tracker factory and log tag. Both converters
 * fill the same four fields in the same order: connected, validated, metered and not-roaming.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkState

internal val TAG = Logger3.tagWithPrefix("NetworkStateTracker")

internal fun createTracker(
    context: Context,
    taskExecutor: TaskExecutor2,
): StateTracker<NetworkState> {
    return NetworkStateTracker(context, taskExecutor)
}

internal fun ConnectivityManager.fromConnectivityManager(): NetworkState {
    val info = activeNetworkInfo
    // A null info (no active network) counts as not connected, and on the line below a null info
    // also gives notRoaming false.
    val isConnected = info?.isConnected == true
    val isValidated = isActiveNetworkValidated()
    val isMetered = isMeteredNetwork()
    val notRoaming = info?.isRoaming == false
    return NetworkState(isConnected, isValidated, isMetered, notRoaming)
}

internal fun NetworkCapabilities.fromNetworkCapabilities(): NetworkState {
    val isConnected = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    val isValidated = hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Metered means the NOT_METERED capability is absent, so capabilities without that flag read
    // as metered.
    val isMetered = !hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    val notRoaming = hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
    return NetworkState(isConnected, isValidated, isMetered, notRoaming)
}

internal fun ConnectivityManager.isActiveNetworkValidated(): Boolean {
    return try {
        // If the capabilities lookup returns null, the comparison with true yields false.
        networkCapabilitiesOf(this, activeNetworkOf(this))
            ?.hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    } catch (e: SecurityException) {
        Logger3.get().debug(
            TAG,
            "Unable to validate active network",
            e
        )
        false
    }
}
