package com.evrito.feature.dailybonus.presentation.main

import android.os.Looper
import com.evrito.feature.britevel.presentation.BriteVelDialog
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testutil.composeTexts
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {
    @Test
    fun calendarWaitsForItsServerDataAndTheRewardScreenShowsTheBonus() {
        val activity = OfflineStart.activity(offline = false)
        val fm = activity.supportFragmentManager
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getDailyBonusMain(null)))
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = fm.fragments.filterIsInstance<DailyBonusMainDialog>().single()
        // Its days come from the server only: offline it stays loading, with nothing to claim.
        assertTrue(composeTexts(calendar.requireView()).isEmpty())
        assertFalse(calendar.isCancelable)

        // The reward screen animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        activity.navigation.showBriteVel(listOf(BriteVel(BonusRewardType.COINS, 50), BriteVel(BonusRewardType.MAGNETS, 3)), calendar.childFragmentManager)
        fun reward() = calendar.childFragmentManager.fragments.filterIsInstance<BriteVelDialog>().singleOrNull()?.view
        // Its cards come in one after another: the coins' and the magnets' amounts show.
        idleUntil { reward()?.let { composeTexts(it).containsAll(listOf("50", "3")) } == true }
        assertEquals(emptyList<String>(), cutTexts(reward()!!))
    }
}
