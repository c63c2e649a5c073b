/*
 * Pairs a product id with its code; either may be null when absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SinglePuzzleProductDto(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("code")
    val code: String?
)
