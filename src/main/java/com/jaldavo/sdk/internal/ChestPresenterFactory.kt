/*
 * Keeps four shared dependencies and combines them with per-call arguments to build presenters,
 * which it returns as the CardStackListener and TopBarHelper interfaces.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.utils.notifications.TopBarHelper
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import audio.GameSounds

class ChestPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val checkpoint: Checkpoint2,
    private val chestData: ChestBounds,
    private val listener: ChestListener,
) {
    fun createChestController(
        rewardSoundProvider: GameSounds,
        soundManager: NavigationCallbacks,
        topBarHelper: TopBarHelper
    ): CardStackListener {
        // Each call returns a new presenter that shares the same scope, checkpoint, chest data and
        // listener.
        return CheckpointChestPresenter(
            coroutineScope,
            checkpoint,
            chestData,
            listener,
            rewardSoundProvider,
            soundManager,
            topBarHelper,
        )
    }

    fun createTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): TopBarHelper {
        // getCoins() is read once, at the moment this helper is created.
        return CoinsBarPresenter(
            mainActivity,
            0,
            coinsManager.getCoins(),
        )
    }
}
