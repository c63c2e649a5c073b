package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Device info is serialized under "device_info", and the type string is passed to TypedPayload.
 */
internal class WelriToRequest(
    @SerializedName("device_info")
    private val deviceInfo: Map<String, Any>,
) : TypedPayload("in.get_ad_block_status")
