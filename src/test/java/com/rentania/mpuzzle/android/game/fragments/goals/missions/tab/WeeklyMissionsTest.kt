package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.widget.TextView
import app.di4.MainComponent
import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import app.animation.MissionRewardDialog
import app.injection2.MissionTutorialDialog
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointReward
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.Position
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeeklyMissionsTest {
    @Test
    fun missionsTabShowsItsRulesAndAMissionReward() {
        val activity = startMain()
        // The flag the program stores once the missions' start conditions are met
        (activity.application as MainComponent).appSettings.setIsMissionsActivated(true)
        val nav = activity.mNavigation
        nav.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, activity.supportFragmentManager)
        idleMain()
        val missions = activity.supportFragmentManager.shown<GoalsFragment>().childFragmentManager.shown<WeeklyMissionsFragment>()

        val checkpoint = Checkpoint(1, 1, 3, listOf(
            CheckpointReward(1, 1, RewardType.MAGNETS, RewardValue(2)),
            CheckpointReward(2, 1, RewardType.COINS_BAG, RewardValue(300))))
        nav.showMissionsRules(listOf(checkpoint), missions.childFragmentManager)
        idleMain()
        val rules = missions.childFragmentManager.shown<MissionTutorialDialog>().requireView()
        assertEquals("300", rules.findViewById<TextView>(R.id.coins_value).text.toString())
        assertEquals("2", rules.findViewById<TextView>(R.id.magnets_value).text.toString())

        nav.showMissionReward(RewardType.COINS_BAG, 300, 1, Position(0, 0), Position(10, 10), missions.childFragmentManager)
        idleMain()
        missions.childFragmentManager.shown<MissionRewardDialog>()
    }
}
