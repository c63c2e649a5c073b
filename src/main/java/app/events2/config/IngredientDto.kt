package app.events2.config

import com.google.gson.annotations.SerializedName

data class IngredientDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String
)
