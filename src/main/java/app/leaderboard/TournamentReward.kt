package app.leaderboard

import com.rentania.mpuzzle.android.user.RewardValue
import java.io.Serializable

/**
 * What a tournament place earns: its box and the coins and magnets inside. Serializable, as it is
 * handed to the reward dialog in its arguments.
 */
data class TournamentReward(
    val type: RewardType,
    val coins: RewardValue,
    val magnets: RewardValue
) : Serializable
