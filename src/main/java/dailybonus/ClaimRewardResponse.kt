package dailybonus

import app.api.dto.BaseResponse
import app.network.dto.AccountSinglePuzzleDto
import com.google.gson.annotations.SerializedName

/**
 * Reply to claiming the daily bonus: the updated bonus, what was given and the player's totals
 * after it.
 */
data class ClaimRewardResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("daily_bonus") val dailyBonus: DailyBonusDto,
    @SerializedName("reward") val reward: Reward,
    @SerializedName("total") val total: Total
) : BaseResponse() {

    /** What the claim gave; installedImage is set when the reward is a puzzle. */
    data class Reward(
        @SerializedName("coins") val coins: Int,
        @SerializedName("magnets") val magnets: Int,
        @SerializedName("installed_image") val installedImage: AccountSinglePuzzleDto?
    )

    /** The player's balances after the claim. */
    data class Total(
        @SerializedName("coins") val coins: Int,
        @SerializedName("magnets") val magnets: Int
    )
}
