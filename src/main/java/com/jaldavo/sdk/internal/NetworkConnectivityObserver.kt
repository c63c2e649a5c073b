/*
 * Tracks whether any network has internet. It registers a callback when constructed, recomputes
 * overall connectivity on each available or lost event, and pushes the result to the listener.
 * isConnected answers the same question on demand. shutdown unregisters the callback, after which
 * no further events arrive.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
internal class NetworkConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityMonitor.ConnectivityListener
) : ConnectivityMonitor {
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyAvailability(network, true)
        override fun onLost(network: Network) = notifyAvailability(network, false)
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // getNetworkCapabilities can return null for a network it no longer knows, and that counts
        // as no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * The network named by the event counts as online exactly as the event says, while every other
     * network is judged by its capabilities. So losing one network while another still has
     * internet reports true.
     */
    private fun notifyAvailability(network: Network, isOnline: Boolean) {
        listener.onConnectivityChanged(connectivityManager.allNetworks.any {
            if (it == network) isOnline else hasInternetCapability(it)
        })
    }

    override fun isConnected(): Boolean =
        connectivityManager.allNetworks.any { hasInternetCapability(it) }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Runs after networkCallback is initialized because it comes later in the class body. Moving
     * it above that property would register an uninitialized callback.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), networkCallback
        )
    }
}
