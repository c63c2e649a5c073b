/*
 * Connectivity monitor that always reports connected and ignores shutdown.
 */
package com.jaldavo.sdk.internal

class AlwaysEnabledService : ConnectivityMonitor {

    override fun isConnected() = true

    override fun shutdown() = Unit
}
