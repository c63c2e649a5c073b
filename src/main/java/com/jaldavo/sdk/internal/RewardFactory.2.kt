package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class RewardFactory(
    private val coroutineScope: CoroutineScope,
    private val coinsAmount: Int,
) {

    /**
     * Each call builds a new RewardStateImpl. Every state made by one factory shares its
     * coroutineScope and coinsAmount.
     */
    fun createRewardState(
        achievementsManager: AchievementsManager,
        coinsManager: CoinsManager,
        rewardSoundProvider: RewardSoundProvider,
        topBarHelper: TopBarHelper,
    ): RewardState = RewardStateImpl(
        coroutineScope,
        coinsAmount,
        achievementsManager,
        coinsManager,
        rewardSoundProvider,
        topBarHelper,
    )

    /**
     * coinsManager.coins() is called once, when the helper is created.
     */
    fun createTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): TopBarHelper =
        TopBarHelperImpl(
            mainActivity,
            0,
            coinsManager.coins(),
        )
}
