/*
 * Provides the chest reward presenter and the coin counter it needs. The checkpoint, chest data,
 * listener and scope come from the constructor, and the sound players and coin counter are passed
 * in at provide time. provideTopBarHelper can build that counter from the activity and coin
 * manager.
 */
package app.obsavex

import app.zalvira.ChestRewardPresenter
import app.zalvira.ObsaVexChestData
import app.zalvira.ObsaVexRewardListener
import app.zalvira.ObsaVexRewardPresenter
import audio.GameSounds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import goals.sound.GoalsSoundPlayer
import kotlinx.coroutines.CoroutineScope

class ObsaVexRewardModule(
    private val coroutineScope: CoroutineScope,
    private val checkpoint: Checkpoint,
    private val chestData: ObsaVexChestData,
    private val listener: ObsaVexRewardListener,
) {

    fun provideObsaVexRewardPresenter(
        rewardSoundProvider: GameSounds,
        soundManager: GoalsSoundPlayer,
        topBarHelper: CoinsCounter,
    ): ObsaVexRewardPresenter {
        return ChestRewardPresenter(
            coroutineScope,
            checkpoint,
            chestData,
            listener,
            rewardSoundProvider,
            soundManager,
            topBarHelper,
        )
    }

    fun provideTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        // Reads the coin count once, when the counter is created, and passes 0 as the second
        // argument.
        return CoinsPresenter(mainActivity, 0, coinsManager.coinsCount)
    }
}
