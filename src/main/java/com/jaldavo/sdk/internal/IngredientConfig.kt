/*
 * Gson model of an ingredient: its name and icon, read from JSON keys of the same names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class IngredientConfig(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String
)
