package app.config

import com.google.gson.annotations.SerializedName

/**
 * Configuration for moneybox level items
 */
data class MoneyboxLevelItemConfig(
    @SerializedName("level")
    val level: Int,

    @SerializedName("sku")
    val sku: String,

    @SerializedName("checkpoint")
    val checkpoint: Int,

    @SerializedName("full")
    val full: Int,

    @SerializedName("multiplier")
    val multiplier: Int
)
