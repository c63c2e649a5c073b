package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.view.View
import app.levels.LevelUpInfo
import app.levels.LevelUpReward
import app.levels.RewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.openLevelsListFromTopBar
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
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
    fun levelUpCreditsItsCoinsAndClosesOnClaim() {
        val (activity, list) = openLevelsListFromTopBar()
        val coinsBefore = CoinsManager.getInstance().coinsCount

        // Offline the levels map has no levels, so no experience crosses one and the list opens no
        // level-up itself: the list's router call is made here.
        val levelUp = LevelUpInfo(2, LevelUpReward(RewardType.BOX, RewardValue(150), RewardValue(1)))
        val fm = list.childFragmentManager
        activity.mNavigation.showLevelUp(levelUp, LevelsListItemIconData(0f, 0f, 10, 10), fm)
        fun claim() = fm.fragments.filterIsInstance<LevelUpFragment>().singleOrNull()?.view?.findViewById<View>(R.id.claim_btn)
        // The coins are credited as it opens; the box flies in, then the claim button zooms in.
        idleUntil { claim()?.let { it.isShown && it.width > 0 && it.scaleX == 1f && it.scaleY == 1f } == true }
        assertEquals(coinsBefore + 150, CoinsManager.getInstance().coinsCount)
        // The screen says what it is (its title had no text).
        assertEquals("Level up", fm.fragments.filterIsInstance<LevelUpFragment>().single().requireView().findViewById<android.widget.TextView>(R.id.title).text.toString())

        // Claim: the reward cards show, the coins fly to the top bar and the screen closes.
        OfflineStart.tap(claim()!!)
        idleUntil { fm.fragments.none { it is LevelUpFragment } }
    }
}
