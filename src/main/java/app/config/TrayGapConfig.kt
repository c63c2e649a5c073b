/*
 * Reads one integer size from the JSON key "size".
 */
package app.config

import com.google.gson.annotations.SerializedName

data class TrayGapConfig(
    @SerializedName("size")
    val size: Int,
)
