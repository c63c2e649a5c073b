/*
 * Gson-mapped cutout set: one atlas file and a list of image files.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CutoutConfig(
    @SerializedName("atlas")
    val atlas: CutoutConfigFile,

    @SerializedName("images")
    val images: List<CutoutConfigFile>
)
