package dailybonus

import app.dto.SinglePuzzleDto
import com.google.gson.annotations.SerializedName

/**
 * The player's daily bonus: days collected so far, the day's puzzle and the seconds until the next
 * reward can be claimed.
 */
data class DailyBonusDto(
    @SerializedName("progress") val progress: Int,
    @SerializedName("image") val image: SinglePuzzleDto,
    @SerializedName("reward_available_in") val rewardAvailableIn: Long
)
