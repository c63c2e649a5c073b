/*
 * Describes one charity event: skin and category as Ints, start and end dates kept as raw strings,
 * package and notification string lists, and a oneLink string.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CharityEventConfig(
    @SerializedName("skin") val skin: Int,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("category") val category: Int,
    @SerializedName("packages") val packages: List<String>,
    @SerializedName("notifications") val notifications: List<String>,
    @SerializedName("oneLink") val oneLink: String
)
