/*
 * Holds device model, manufacturer, platform and version, plus an optional appsflyerId.
 */
package com.jaldavo.sdk.internal

data class XsfDeviceConfig(
	val model: String,
	val manufacturer: String,
	val platform: String,
	val platformVersion: String,
	val appsflyerId: String?
)
