package app.events2.config

import com.google.gson.annotations.SerializedName

data class IngredientDifficulty(
    @SerializedName("rotationOff")
    val rotationOff: Int,
    @SerializedName("rotationOn")
    val rotationOn: Int
)
