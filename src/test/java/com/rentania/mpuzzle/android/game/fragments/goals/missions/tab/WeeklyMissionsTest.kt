package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di4.MainComponent
import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import app.animation.MissionRewardDialog
import app.injection2.MissionTutorialDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointReward
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.Position
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WeeklyMissionsTest {
    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    @Test
    fun missionsTabShowsItsRulesAndAMissionReward() {
        val activity = startMain()
        // The flag the program stores once the missions' start conditions are met
        (activity.application as MainComponent).appSettings.setIsMissionsActivated(true)
        val nav = activity.mNavigation
        nav.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, activity.supportFragmentManager)
        fun missions() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<WeeklyMissionsFragment>()?.singleOrNull()
        idleUntil { missions()?.view?.isShown == true }
        val fm = missions()!!.childFragmentManager
        fun shown(type: Class<*>) = fm.fragments.singleOrNull { type.isInstance(it) }?.view?.takeIf { it.isShown && it.width > 0 }

        val checkpoint = Checkpoint(1, 1, 3, listOf(
            CheckpointReward(1, 1, RewardType.MAGNETS, RewardValue(2)),
            CheckpointReward(2, 1, RewardType.COINS_BAG, RewardValue(300))))
        nav.showMissionsRules(listOf(checkpoint), fm)
        idleUntil { shown(MissionTutorialDialog::class.java) != null }
        val rules = shown(MissionTutorialDialog::class.java)!!
        val coins = rules.findViewById<TextView>(R.id.coins_value)
        val magnets = rules.findViewById<TextView>(R.id.magnets_value)
        assertEquals("300", coins.text.toString())
        assertEquals("2", magnets.text.toString())
        // Read apart, not run together into one number.
        assertTrue(box(magnets).top >= box(coins).bottom)
        OfflineStart.tap(rules.findViewById(R.id.close_btn))
        idleUntil { fm.fragments.none { it is MissionTutorialDialog } }

        nav.showMissionReward(RewardType.COINS_BAG, 300, 1, Position(0, 0), Position(10, 10), fm)
        // The cards fly in from the mission; "touch to continue" comes once they have shown.
        idleUntil { shown(MissionRewardDialog::class.java)?.findViewById<View>(R.id.bg)?.isEnabled == true }
        val reward = shown(MissionRewardDialog::class.java)!!
        // The coins' card and the key's, each whole on the screen and neither over the other.
        fun values(v: View): List<TextView> = if (v.id == R.id.value) listOf(v as TextView)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { values(g.getChildAt(it)) } }.orEmpty()
        val cards = values(reward).map { it.text.toString() to box(it.parent as View) }
        assertEquals(listOf("300", "1"), cards.map { it.first })
        cards.forEach { assertTrue(Rect(0, 0, reward.width, reward.height).contains(it.second)) }
        assertFalse(Rect.intersects(cards[0].second, cards[1].second))
    }
}
