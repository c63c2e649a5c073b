/*
 * Holds four icon files for a recipe's blocked, unblocked, result-not-ready and result-ready
 * states, read from JSON keys through Gson.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

/**
 * java.io.File is itself Serializable, so Java serialization can write all four file paths.
 */
data class RecipeResources(
    @SerializedName("iconBlocked")
    val iconBlocked: File,
    @SerializedName("iconUnblocked")
    val iconUnblocked: File,
    @SerializedName("iconResultNotReady")
    val iconResultNotReady: File,
    @SerializedName("iconResultReady")
    val iconResultReady: File
) : Serializable
