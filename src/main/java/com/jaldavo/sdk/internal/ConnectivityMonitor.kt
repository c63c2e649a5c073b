package com.jaldavo.sdk.internal

/**
 * Monitors network connectivity.
 */
interface ConnectivityMonitor {
    /**
     * Checks if the device is currently online.
     * @return True if online, false otherwise.
     */
    fun isConnected(): Boolean

    /**
     * Shuts down the connectivity monitor.
     */
    fun shutdown()

    /**
     * Interface for receiving connectivity updates.
     */
    interface ConnectivityListener {
        /**
         * Called with the connectivity status.
         * @param isOnline True if the device is online, false otherwise.
         */
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
