package com.evrito.feature.dailybonus.presentation.main

import android.os.Looper
import com.evrito.feature.britevel.presentation.BriteVelDialog
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.composeTexts

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {
    @Test
    fun calendarWaitsForItsServerDataAndTheRewardScreenShowsTheBonus() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getDailyBonusMain(null)))
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = fm.fragments.filterIsInstance<DailyBonusMainDialog>().single()
        // Its days come from the server only: offline it stays loading, with nothing to claim.
        assertTrue(composeTexts(calendar.requireView()).isEmpty())
        assertFalse(calendar.isCancelable)

        activity.navigation.showBriteVel(listOf(BriteVel(BonusRewardType.COINS, 50), BriteVel(BonusRewardType.MAGNETS, 3)), calendar.childFragmentManager)
        // The reward screen animates without end: run a bounded number of main-thread tasks.
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        val reward = calendar.childFragmentManager.fragments.filterIsInstance<BriteVelDialog>().single()
        val texts = composeTexts(reward.requireView())
        assertTrue(texts.contains("50"))
        assertTrue(texts.contains("3"))
        assertEquals(emptyList<String>(), cutTexts(reward.requireView()))
    }
}
