package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import app.levels.LevelUpInfo
import app.levels.LevelUpReward
import app.levels.RewardType
import app.screen.ScreenType
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelUpRewardTest {
    @Test
    fun levelUpFromTheLevelsListShowsAndCreditsItsCoins() {
        val activity = startMain()
        activity.mNavigation.showLevelsList(activity.supportFragmentManager, ScreenType.MAIN_MENU)
        idleMain()
        val levelsList = activity.supportFragmentManager.shown<LevelsListDialogFragment>()
        val coinsBefore = CoinsManager.getInstance().coinsCount

        val levelUp = LevelUpInfo(2, LevelUpReward(RewardType.BOX, RewardValue(150), RewardValue(1)))
        activity.mNavigation.showLevelUp(levelUp, LevelsListItemIconData(0f, 0f, 10, 10), levelsList.childFragmentManager)
        idleMain()

        levelsList.childFragmentManager.shown<LevelUpFragment>()
        assertEquals(coinsBefore + 150, CoinsManager.getInstance().coinsCount)
    }
}
