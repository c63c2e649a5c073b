/*
 * Device details grouped as one value; appsflyerId may be null.
 */
package com.evrito.api.xcfserver

data class XsfDeviceConfig(
    val model: String,
    val manufacturer: String,
    val platform: String,
    val platformVersion: String,
    val appsflyerId: String?
)
