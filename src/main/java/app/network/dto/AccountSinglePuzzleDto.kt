/*
 * Gson model for one puzzle entry in an account, mapping snake_case JSON keys to Kotlin properties
 * and nesting the puzzle image details.
 */
package app.network.dto

import app.dto.SinglePuzzleDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccountSinglePuzzleDto(
    @SerializedName("id") val id: Long,
    @SerializedName("is_subscription") val isSubscription: Boolean,
    @SerializedName("updated_at") val updatedDate: Date,
    @SerializedName("share_type") val shareType: Int,
    @SerializedName("is_roulette") val isRoulette: Boolean,
    @SerializedName("source") val source: Int,
    @SerializedName("image") val image: SinglePuzzleDto,
)
