/*
 * Gson-mapped file entry pairing an id string with a path string.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CutoutConfigFile(
    @SerializedName("id")
    val id: String,

    @SerializedName("path")
    val path: String
)
