/*
 * Mutable location record whose fields are mapped by Gson to JSON keys of the same names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class IngaGeo(
    @SerializedName("countryCode") var countryCode: String,
    @SerializedName("countryName") var countryName: String,
    @SerializedName("city") var city: String,
    @SerializedName("latitude") var latitude: Float,
    @SerializedName("longitude") var longitude: Float,
)
