package missionreward

import app.animation.MissionRewardListener
import app.animation.MissionRewardPresenter
import app.animation.MissionRewardPresenter2
import audio.GameSounds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinsRewardTopBar
import com.rentania.mpuzzle.android.missions.RewardType as MissionRewardType
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.Position
import dagger.Module
import dagger.Provides
import goals.sound.GoalsSoundPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the mission reward dialog's scope, the reward and keys won, where the reward flies from and
 * where the keys fly to, and the listener of the hosting fragment; the dialog constructs the module.
 */
@Module
class MissionRewardModule(
    private val coroutineScope: CoroutineScope,
    private val rewardType: MissionRewardType,
    private val rewardValue: Int,
    private val keys: Int,
    private val startPosition: Position,
    private val keysTargetPosition: Position,
    private val missionRewardListener: MissionRewardListener
) {

    @Provides
    fun provideMissionRewardPresenter(
        missionSoundPlayer: GameSounds,
        goalsSoundPlayer: GoalsSoundPlayer,
        coinsCounter: CoinsCounter
    ): MissionRewardPresenter = MissionRewardPresenter2(
        coroutineScope,
        rewardType,
        rewardValue,
        keys,
        startPosition,
        keysTargetPosition,
        missionRewardListener,
        missionSoundPlayer,
        goalsSoundPlayer,
        coinsCounter
    )

    /**
     * The coin counter starts from the balance at the time the dialog opens.
     */
    @Provides
    fun provideTopBarHelper(activity: MainActivity, coinsHelper: CoinsManager): CoinsCounter =
        CoinsRewardTopBar(activity, 0, coinsHelper.coinsCount)
}
