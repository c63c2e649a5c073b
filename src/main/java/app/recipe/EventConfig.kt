/*
 * Gson-mapped event settings: a skin id plus the recipe and prize product pool string lists.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

/**
 * The JSON key skinID maps onto the skinId property.
 */
data class EventConfig(
    @SerializedName("skinID")
    val skinId: Int,
    @SerializedName("recipes")
    val recipes: List<String>,
    @SerializedName("prizeProductsPools")
    val prizeProductsPools: List<String>
)
