/*
 * Gson-serialized pair of network and id under the JSON keys "nw" and "nid".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class NetworkId(
    @SerializedName("nw") private val network: String,
    @SerializedName("nid") private val id: String
)
