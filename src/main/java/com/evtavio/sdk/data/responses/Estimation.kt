/*
 * Mutable revenue and CPM estimates with their currency; each field is nullable and starts null.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class Estimation(
    @SerializedName("revenue")
    var estimatedRevenue: Float? = null,
    @SerializedName("cpm")
    var estimatedCpm: Float? = null,
    @SerializedName("currency")
    var currency: String? = null
)
