/*
 * Holds one ad event: its type, time and id, ad unit and network names, revenue with currency and
 * precision, a signature and the screen orientation.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

data class IngaEvent(
    @SerializedName("event_type") val type: String,
    @SerializedName("event_time") val time:Long,
    @SerializedName("event_id") val id: String,
    @SerializedName("adunit_name") val adunitName: String?,
    @SerializedName("adunit_type") val adunitType: String?,
    @SerializedName("network_name") val networkName: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("publisher_revenue") val publisherRevenue: Double?,
    @SerializedName("precision") val precision: String?,
    @SerializedName("signature") val signature: String,
    @SerializedName("encrypted_cpm") val encryptedCpm: String?,
    @SerializedName("game_screen_orientation") val gameScreenOrientation: String,
    @Transient val repeatCount: Int = 0,
    @Transient val synced: Boolean = false
)
