/*
 * Supplies the reward screen's objects for one tournament reward. It builds a coins counter seeded
 * with the reward amount and the balance before the reward, and a reward presenter that takes the
 * held coroutine scope, the reward, a sound source and a coins counter.
 */
package app.di.providers

import app.injection.RewardPresenter
import app.injection.RewardView
import app.leaderboard.TournamentReward
import audio.GameSounds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class RewardModule(
    val coroutineScope: CoroutineScope,
    private val reward: TournamentReward
) {
    fun provideTopBarHelper(
        mainActivity: MainActivity,
        coinsManager: CoinsManager
    ): CoinsCounter {
        // Worked example: a balance of 150 with a 30-coin reward gives a start position of 120.
        // This assumes coinsCount already includes the reward; otherwise the start is too low.
        val count = reward.coins.count
        // Coins the user had before the reward was added
        val rewardedCoinStartPosition =
            coinsManager.coinsCount - count

        return CoinsPresenter(
            mainActivity,
            count,
            rewardedCoinStartPosition
        )
    }

    fun provideTournamentRewardPresenter(
        rewardSoundProvider: GameSounds,
        topBarHelper: CoinsCounter
    ): RewardView {
        return RewardPresenter(
            coroutineScope,
            reward,
            rewardSoundProvider,
            topBarHelper
        )
    }
}
