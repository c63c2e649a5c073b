/*
 * Gson model pairing a geo lookup result with an IP address; equality, hashing and text use both
 * fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class GeoIpInfo {
    /**
     * Gson sets this from the "lookup" key by reflection; the private setter keeps other code from
     * replacing it.
     */
    @SerializedName("lookup")
    lateinit var geo: IngaGeo
        private set

    @SerializedName("ipAddr")
    private lateinit var ipAddr: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoIpInfo) return false

        if (geo != other.geo) return false
        if (ipAddr != other.ipAddr) return false

        return true
    }

    /**
     * Touching either lateinit field before Gson assigns it throws
     * UninitializedPropertyAccessException here and in equals and toString.
     */
    override fun hashCode(): Int {
        return geo.hashCode() * 31 + ipAddr.hashCode()
    }

    override fun toString(): String {
        return "IngaGeoIP(geo=$geo, ipAddr=$ipAddr)"
    }
}
