/*
 * Provides the reward dialog's presenter and coin counter. The coroutine scope and coin amount are
 * fixed when the module is created and go unchanged into every presenter it builds. The counter is
 * built from the activity and the coin count read at provision time, so pass it into
 * provideAchievementRewardPresenter to share it with the presenter.
 */
package rewards.di

import app.injection4.SimpleRewardPresenter
import app.injection4.SimpleRewardPresenterImpl
import audio.GameSounds
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class RewardPresenterModule(
    private val coroutineScope: CoroutineScope,
    private val coinsAmount: Int
) {

    fun provideTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        // coinsCount is read when this method is called, so the counter starts from the balance at
        // that moment.
        return CoinsPresenter(mainActivity, 0, coinsManager.coinsCount)
    }

    fun provideAchievementRewardPresenter(
        achievementsManager: AchievementManager,
        coinsManager: CoinsManager,
        rewardSoundProvider: GameSounds,
        topBarHelper: CoinsCounter,
    ): SimpleRewardPresenter {
        // Named and positional arguments are mixed here, so Kotlin requires coroutineScope and
        // coinsAmount to be the constructor's first two parameters, with achievementsManager and
        // coinsManager at the next two positions.
        return SimpleRewardPresenterImpl(
            coroutineScope = coroutineScope,
            coinsAmount = coinsAmount,
            achievementsManager,
            coinsManager,
            rewardSoundProvider = rewardSoundProvider,
            topBarHelper = topBarHelper
        )
    }
}
