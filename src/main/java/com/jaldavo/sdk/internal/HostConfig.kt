/*
 * Exposes a mutable host, a list of fallback hosts and a suspending refreshHost.
 */
package com.jaldavo.sdk.internal

interface HostConfig {
    var host: String?
    val fallbackHosts: List<String>

    suspend fun refreshHost()

}
