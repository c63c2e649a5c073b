package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.levels.LevelUpInfo
import app.levels.LevelUpReward
import app.levels.RewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.openLevelsListFromTopBar
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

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
        // It reads down the window: the title on its ribbon at the top, the box in the middle with its shine and
        // particles centred behind it, Claim at the foot (the stack had the title under the box, its ribbon under the title).
        val view = fm.fragments.filterIsInstance<LevelUpFragment>().single().requireView()
        val (title, ribbon, icon, shine, particles) = listOf(R.id.title, R.id.title_bg, R.id.reward_icon, R.id.shine, R.id.particles).map { view.findViewById<View>(it) }
        val screen = icon.parent as ViewGroup
        val window = Rect(0, 0, screen.rootView.width, screen.rootView.height)
        val (t, i, c) = listOf(title, icon, claim()!!).map { box(it) }
        assertTrue(listOf(t, i, c).all { window.contains(it) } && t.bottom <= i.top && i.bottom <= c.top && t.bottom < window.centerY() && c.top > window.centerY())
        assertTrue(box(ribbon) == t && screen.indexOfChild(ribbon) < screen.indexOfChild(title))
        fun centred(v: View) = abs(v.left + v.right - icon.left - icon.right) <= 1 && abs(v.top + v.bottom - icon.top - icon.bottom) <= 1
        assertTrue(centred(shine) && centred(particles) && shine.width > icon.width && listOf(shine, particles).all { screen.indexOfChild(it) < screen.indexOfChild(icon) })
        assertTrue(abs(icon.left + icon.right - screen.width) <= 1)

        // Claim: the reward cards show, the coins fly to the top bar and the screen closes.
        OfflineStart.tap(claim()!!)
        idleUntil { fm.fragments.none { it is LevelUpFragment } }
    }
}
