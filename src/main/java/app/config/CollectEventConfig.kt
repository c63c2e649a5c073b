/*
 * Gson reads a collect event's skin id, text color and two nullable prize lists.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Either prize key may be missing from the JSON, since both lists are nullable.
 */
data class CollectEventConfig(
    @SerializedName("skinID")
    val skinId: Int,

    @SerializedName("prizes_big_packs")
    val prizeBigPackets: List<String>?,

    @SerializedName("prizes")
    @Deprecated("используйте поле prizes_big_packs с новыми наградами")
    val prizePackets: List<String>?,

    @SerializedName("text_color")
    val textColor: String
)
