package app.events2.common

import com.google.gson.annotations.SerializedName

/**
 * An ingredient id with its count, as the event responses and the recipe config carry it.
 */
data class Ingredient(
    @SerializedName("id")
    val id: String,
    @SerializedName("count")
    val count: Int
)
