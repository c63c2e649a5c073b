/*
 * Gson-mapped settings carrying a single enabled flag read from the isEnabled key.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class StartFlowSinglePuzzlesConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean,
)
