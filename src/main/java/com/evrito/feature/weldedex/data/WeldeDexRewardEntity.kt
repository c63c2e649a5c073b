/*
 * Reward in raw form with Gson keys; type stays a free string until toWeldeDexReward maps it or
 * returns null for an unknown one.
 */
package com.evrito.feature.weldedex.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class WeldeDexRewardEntity(
    @SerializedName("id")
    val id: Long,

    @SerializedName("action")
    val action: String,

    @SerializedName("date")
    val date: Date,

    @SerializedName("type")
    val type: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("transaction_id")
    val transactionId: String
) : Serializable
