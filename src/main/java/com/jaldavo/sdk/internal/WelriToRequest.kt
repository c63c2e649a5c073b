package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.renralor.BaseRequest

/**
 * Device info is serialized under "device_info", and the type string is passed to BaseRequest.
 */
internal class WelriToRequest(
    @SerializedName("device_info")
    private val deviceInfo: Map<String, Any>,
) : BaseRequest("in.get_ad_block_status")
