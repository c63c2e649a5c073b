/*
 * Carries one tracking record for Gson. The SerializedName annotations set the JSON keys, so
 * userId is written as user_id and srcType as src.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class TrackingEvent(
    @SerializedName("start")
    private val start: Int,
    @SerializedName("stop")
    private val stop: Int,
    @SerializedName("identifier")
    private val identifier: String,
    @SerializedName("user_id")
    private val userId: String,
    @SerializedName("src")
    private val srcType: SourceType,
    @SerializedName("network")
    private val network: String
)
