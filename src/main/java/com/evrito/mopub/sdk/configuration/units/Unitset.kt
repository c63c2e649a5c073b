/*
 * Top-level JSON shape: the config object plus the list of banner units.
 */
package com.evrito.mopub.sdk.configuration.units

import com.google.gson.annotations.SerializedName

data class Unitset(
        @SerializedName("config")
        val configuration: Configuration,
        @SerializedName("banner_units")
        val banners: List<AdUnit>
)
