package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.view.View
import app.levels.LevelUpInfo
import app.levels.LevelUpReward
import app.levels.RewardType
import app.screen.ScreenType
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelUpRewardTest {
    @Test
    fun levelUpFromTheLevelsListCreditsItsCoinsAndShowsItsClaimButton() {
        val activity = startMain()
        activity.mNavigation.showLevelsList(activity.supportFragmentManager, ScreenType.MAIN_MENU)
        fun levelsList() = activity.supportFragmentManager.fragments.filterIsInstance<LevelsListDialogFragment>().singleOrNull()
        idleUntil { levelsList()?.view != null }
        val coinsBefore = CoinsManager.getInstance().coinsCount

        val levelUp = LevelUpInfo(2, LevelUpReward(RewardType.BOX, RewardValue(150), RewardValue(1)))
        val fm = levelsList()!!.childFragmentManager
        activity.mNavigation.showLevelUp(levelUp, LevelsListItemIconData(0f, 0f, 10, 10), fm)
        fun claim() = fm.fragments.filterIsInstance<LevelUpFragment>().singleOrNull()?.view?.findViewById<View>(R.id.claim_btn)
        // The coins are credited as it opens; the box turns to the front, then the claim button shows.
        idleUntil { CoinsManager.getInstance().coinsCount == coinsBefore + 150 }
        idleUntil { claim()?.let { it.isShown && it.width > 0 } == true }
    }
}
