/*
 * Holds one flag that Gson reads from the JSON key "isVisible".
 */
package app.config

import com.google.gson.annotations.SerializedName

data class DifficultyCutsVisibility(
    @SerializedName("isVisible")
    val isVisible: Boolean
)
