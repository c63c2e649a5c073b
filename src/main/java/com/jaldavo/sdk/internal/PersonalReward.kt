/*
 * Immutable reward record read by Gson; as a data class it gets equals and hashCode over all six
 * fields. Java serialization also requires RewardType to be serializable.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class PersonalReward(
    @SerializedName("id")
    val id: Long,
    @SerializedName("action")
    val action: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("type")
    val type: RewardType,
    @SerializedName("value")
    val value: String,
    @SerializedName("transaction_id")
    val transactionId: String
) : Serializable
