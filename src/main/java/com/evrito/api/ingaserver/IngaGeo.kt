/*
 * Gson-mapped location lookup result with country, city and coordinates.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are parsed as Float.
 */
data class IngaGeo(
        @SerializedName("countryCode") val countryCode: String,
        @SerializedName("countryName") val countryName: String,
        @SerializedName("city") val city: String,
        @SerializedName("latitude") val latitude: Float,
        @SerializedName("longitude") val longitude: Float
)
