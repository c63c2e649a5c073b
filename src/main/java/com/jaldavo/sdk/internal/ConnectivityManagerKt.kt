/*
 * Registers a default-network callback; inside, the call resolves to ConnectivityManager's member
 * method, because members win over extensions.
 */
package com.jaldavo.sdk.internal

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultNetworkCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) {
    registerDefaultNetworkCallback(networkCallback)
}
