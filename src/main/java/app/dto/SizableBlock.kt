/*
 * Wraps a single size value read from the JSON "size" key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SizableBlock(
    @SerializedName("size")
    val size: Int
)
