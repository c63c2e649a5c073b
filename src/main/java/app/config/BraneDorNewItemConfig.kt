/*
 * Gson-mapped new item entry: a type string, with nullable amount, pack id and sku.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BraneDorNewItemConfig(
    @SerializedName("type")
    val type: String,

    @SerializedName("amount")
    val amount: Int?,

    @SerializedName("pack_id")
    val packId: String?,

    @SerializedName("sku")
    val sku: String?
)
