/*
 * Serializable reward record whose properties map to JSON keys through Gson annotations, with
 * transactionId read from transaction_id.
 */
package app.rewards

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class BraneVexData(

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
