/*
 * Reports whether the active network offers internet and has been validated by the system. A
 * missing connectivity service, active network or capability set each yields false.
 */
package com.evtavio.sdk.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class InternetCheckServiceImpl(
  private val context: Context
) : InternetCheckService {
  override fun isConnected(): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Both capabilities are required, so a network with INTERNET but without VALIDATED, such as
    // one behind a captive portal, reports false.
    return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  }
}
