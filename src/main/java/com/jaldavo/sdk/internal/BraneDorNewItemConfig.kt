/*
 * Gson-mapped item config: a required type string, with amount, pack_id and sku nullable when
 * absent from the JSON.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class BraneDorNewItemConfig(
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("pack_id")
    val packId: String?,
    @SerializedName("sku")
    val sku: String?,
)
