package com.rentania.presentation

import app.exitgame.ExitGameIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.shown
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import com.rentania.mpuzzle.android.OfflineStart.tap

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ExitConfirmTest {
    @Test
    fun backOnHomeAsksFirstCancelKeepsTheGameAndExitFinishes() {
        val activity = OfflineStart.activity()
        idleUntil { activity.contentFragment is WelcomeFragment }
        val home = activity.contentFragment!!

        activity.onBackPressedDispatcher.onBackPressed()
        OfflineStart.idle()
        val cancelled = home.childFragmentManager.shown<ExitGameDialog>()
        assertFalse(activity.isFinishing)
        tap(cancelled.requireView().findViewById(ExitGameIds.btn_cancel), ms = 100)
        assertFalse(cancelled.isAdded)
        assertFalse(activity.isFinishing)
        assertSame(home, activity.contentFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        OfflineStart.idle()
        tap(home.childFragmentManager.shown<ExitGameDialog>().requireView().findViewById(ExitGameIds.btn_exit), ms = 100)
        assertTrue(activity.isFinishing)
    }
}
