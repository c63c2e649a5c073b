package app.events2.config

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("skinID")
    val skinId: Int,
    @SerializedName("recipes")
    val recipesIds: List<String>,
    @SerializedName("prizeProductsPools")
    val prizeProductsPools: List<String>
)
