/*
 * Holds one entry's type string and numeric id, parsed from JSON by Gson; the id is mutable while
 * the type is not.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class BlocksOrderDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    var id: Long,
)
