/*
 * Gson-mapped share settings whose JSON keys are set by SerializedName; users defaults to null
 * when it is not passed in.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class ShareSettingsDto(
    @SerializedName("share_world")
    var shareWorld: Boolean?,

    @SerializedName("share_all")
    private var shareAll: Boolean?,

    @SerializedName("network")
    private var network: String?,

    @SerializedName("users")
    private var users: List<String>? = null
) {
    /**
     * The text uses the label SoShareDto, not the class name, so logs show that label.
     */
    override fun toString(): String =
        "SoShareDto(shareWorld=$shareWorld, shareAll=$shareAll, network=$network, users=$users)"
}
