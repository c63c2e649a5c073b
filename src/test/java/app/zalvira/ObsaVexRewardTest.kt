package app.zalvira

import app.di4.MainComponent
import app.goals.GoalsFragment
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.WeeklyMissionsFragment
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointReward
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObsaVexRewardTest {
    @Test
    fun superMissionChestOpensOverTheMissionsTab() {
        val activity = startMain()
        // The flag the program stores once the missions' start conditions are met
        (activity.application as MainComponent).appSettings.setIsMissionsActivated(true)
        activity.mNavigation.showGoals(GoalsTab.MISSIONS, GoalsFromLocation.NONE, activity.supportFragmentManager)
        idleMain()
        val missions = activity.supportFragmentManager.shown<GoalsFragment>().childFragmentManager.shown<WeeklyMissionsFragment>()

        val checkpoint = Checkpoint(1, 1, 3, listOf(CheckpointReward(1, 1, RewardType.COINS_BAG, RewardValue(500))))
        activity.mNavigation.showObsaVexReward(checkpoint, ObsaVexChestData(0, 0, 40, 40, 0f), missions.childFragmentManager)
        idleMain()
        missions.childFragmentManager.shown<ObsaVexRewardDialogFragment>()
    }
}
