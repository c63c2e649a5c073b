/*
 * Describes the app and SDK build with JSON keys for Gson; the four version strings must be given,
 * while the mediation, adapter and sound fields may stay null.
 */
package io.oblatec.sdk.internal.data

import com.google.gson.annotations.SerializedName

internal data class Application(
    @SerializedName("sdk_version")
    val sdkVersion: String,
    @SerializedName("engine_name")
    val engineName: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("om_sdk_version")
    val omSdkVersion: String,
    @SerializedName("mediation_platform")
    val mediationName: String? = null,
    @SerializedName("mediation_version")
    val mediationVersion: String? = null,
    @SerializedName("adapter_version")
    val adapterVersion: String? = null,
    @SerializedName("app_sound_status")
    val appSoundStatus: String? = null,
)
