/*
 * Serializable holder of an ingredient's icon file, read by Gson from the "icon" field.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

data class IngredientResources(
    @SerializedName("icon")
    val icon: File
) : Serializable
