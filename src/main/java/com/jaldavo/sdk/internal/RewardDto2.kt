/*
 * Gson-mapped reward record built on StatusResponse, with each property bound to the JSON key in
 * its annotation.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.util.Date

data class RewardDto2(
    @SerializedName("action")
    var action: String,
    @SerializedName("date")
    var date: Date,
    @SerializedName("type")
    var type: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("transaction_id")
    var transactionId: String,
    @SerializedName("id")
    var id: Long,
): StatusResponse() {

    /**
     * Replaces the generated data-class toString. It prints only the six declared properties,
     * under the label RewardDto.
     */
    override fun toString(): String {
        return "RewardDto(action=$action, date=$date, type=$type, value=$value, transactionId=$transactionId, id=$id)"
    }
}
