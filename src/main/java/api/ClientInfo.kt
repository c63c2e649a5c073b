/*
 * Gson-mapped record of the client platform, build, device and locale, with each property written
 * under the snake_case JSON key named by its SerializedName annotation.
 */
package api

import com.google.gson.annotations.SerializedName

/**
 * Only appsflyerId is nullable; the JSON key tz maps to the Int property timeZoneMinutes.
 */
data class ClientInfo(
		@SerializedName("platform")
		val platform: String,

		@SerializedName("build_version")
		val buildVersion: String,

		@SerializedName("appsflyer_id")
		val appsflyerId: String?,

		@SerializedName("os_version")
		val osVersion: String,

		@SerializedName("android_api_version")
		val androidApiVersion: Int,

		@SerializedName("device")
		val device: String,

		@SerializedName("evrito_device_id")
		val evritoDeviceId: String,

		@SerializedName("lang")
		val lang: String,

		@SerializedName("tz")
		val timeZoneMinutes: Int
)
