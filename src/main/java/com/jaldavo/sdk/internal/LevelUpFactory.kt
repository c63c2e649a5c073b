/*
 * Holds the level-up screen's context (coroutine scope, offer state, level info, icon data and
 * listener) and combines it with per-call managers to build a LevelUpPresenter, returned as a
 * LevelUpController. It also builds a CoinsBarPresenter as the TopBarHelper that createController
 * takes, so the result of createTopBarHelper can be passed straight in.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.boosts.BoostsManager
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.utils.notifications.TopBarHelper

class LevelUpFactory(
    private val coroutineScope: CoroutineScope,
    private val state: OfferShowState,
    private val levelUpInfo: LevelUpInfo,
    private val iconData: LevelsListItemIconData,
    private val listener: LevelUpListener
) {

    /**
     * Each call builds a new presenter, and the factory keeps no reference to it.
     */
    fun createController(coinsManager: RewardListener5, boostsManager: BoostsManager, rewardSoundProvider: RewardSoundProvider, topBarHelper: TopBarHelper): LevelUpController {
        return LevelUpPresenter(
            coroutineScope = coroutineScope,
            state = state,
            levelUpInfo = levelUpInfo,
            iconData = iconData,
            listener = listener,
            coinsManager = coinsManager,
            boostsManager = boostsManager,
            rewardSoundProvider = rewardSoundProvider,
            topBarHelper = topBarHelper,
        )
    }

    fun createTopBarHelper(mainActivity: MainActivity, coinsManager: RewardListener5): TopBarHelper {
        return CoinsBarPresenter(mainActivity, 0, coinsManager.currency())
    }
}
