/*
 * Maps one banner unit entry from JSON through Gson, keyed by type and ad_unit_id.
 */
package com.evrito.mopub.sdk.configuration.units

import com.google.gson.annotations.SerializedName
import com.evrito.mopub.advertisement.AdFormat

data class AdUnit(
        @SerializedName("type")
        val format: AdFormat,
        @SerializedName("ad_unit_id")
        val id: String
)
