package dto

import com.google.gson.annotations.SerializedName

/**
 * A named group of levels in the levels map.
 */
data class GroupDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
