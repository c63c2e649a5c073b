/*
 * Wraps one optional ad unit set under the JSON key config.
 */
package app.api.dto

import app.config.AdUnitSet
import com.google.gson.annotations.SerializedName

data class MultipleAdUnitsFelixParams(
    @SerializedName("config")
    val config: AdUnitSet?
)
