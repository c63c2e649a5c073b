package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model that represents configuration of terms of use with params:
 * [version] - the version of terms of use,
 * [enabled] - whether the terms of use are enabled,
 * [minAppVersion] - the minimal version of application,
 * [maxAppVersion] - the maximal version of application.
 */
data class TermsOfUseConfig(
    @SerializedName("version")
    val version: Int,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("minAppVersion")
    val minAppVersion: Int,
    @SerializedName("maxAppVersion")
    val maxAppVersion: Int
)
