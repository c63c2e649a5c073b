/*
 * Gson-mapped reward record in which action, type and value stay raw strings and date is
 * deserialized as java.util.Date.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RewardDto(
	@SerializedName("action") val action: String,
	@SerializedName("date") val date: Date,
	@SerializedName("type") val type: String,
	@SerializedName("value") val value: String,
	@SerializedName("transaction_id") val transactionId: String,
	@SerializedName("id") val id: Long
) : BaseResponse()
