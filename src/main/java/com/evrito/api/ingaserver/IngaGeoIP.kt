/*
 * Pairs an IP address with its location, which is read from the JSON key lookup.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

data class IngaGeoIP(
        @SerializedName("lookup") val geo: IngaGeo,
        @SerializedName("ipAddr") val ipAddr: String
)
