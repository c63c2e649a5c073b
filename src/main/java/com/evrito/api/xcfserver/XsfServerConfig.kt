/*
 * Server URL, app version name and device details grouped as one read-only value.
 */
package com.evrito.api.xcfserver

data class XsfServerConfig(
    val serverUrl: String,
    val appVersionName: String,
    val deviceConfig: XsfDeviceConfig
)
