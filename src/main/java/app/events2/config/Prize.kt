package app.events2.config

import com.google.gson.annotations.SerializedName

data class Prize(
    @SerializedName("products")
    val products: Int,
    @SerializedName("coins")
    val coins: Int
)
