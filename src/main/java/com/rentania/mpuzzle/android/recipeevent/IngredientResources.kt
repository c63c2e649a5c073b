/*
 * Holds an ingredient's icon file, which Gson maps from the "icon" key.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

data class IngredientResources(@SerializedName("icon") val icon: File) : Serializable
