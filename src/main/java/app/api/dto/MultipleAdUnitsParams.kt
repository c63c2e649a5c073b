/*
 * Same shape as the Felix variant: an optional ad unit set under config.
 */
package app.api.dto

import app.config.AdUnitSet
import com.google.gson.annotations.SerializedName

data class MultipleAdUnitsParams(
    @SerializedName("config")
    val config: AdUnitSet?
)
