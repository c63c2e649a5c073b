package com.jaldavo.sdk.internal

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Retrieves the [NetworkCapabilities] for the specified [Network].
 */
fun ConnectivityManager.networkCapabilitiesOf(network: Network?): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

/**
 * Checks if the [NetworkCapabilities] has a specific network capability.
 */
fun NetworkCapabilities.hasNetworkCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

/**
 * Unregisters a [ConnectivityManager.NetworkCallback] from [ConnectivityManager].
 */
fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    // Android throws IllegalArgumentException if the callback is not currently registered, so call
    // this once per registration.
    unregisterNetworkCallback(networkCallback)
}
