package com.rentania.mpuzzle.android.game.fragments.topbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TopBarTest {
    @Test
    fun packsScreenTopBarShowsTheCoinsAndOpensTheMenu() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)

        val topBar = activity.findViewById<ViewGroup>(R.id.coins_root)
        assertEquals(View.VISIBLE, topBar.visibility)
        val coins = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertEquals(CoinsManager.getInstance().coinsCount.toString(), coins.text.toString())

        // Each text a player reads in the bar stands on one line, on the screen; the level's number
        // shows over the level control, and the menu button lies on the screen.
        val level = activity.findViewById<View>(R.id.tickets_layout).findViewById<TextView>(R.id.value)
        idleUntil { level.isShown && level.text.isNotEmpty() && !level.isLayoutRequested }
        val texts = texts(topBar.parent as ViewGroup).filter { it.isShown && it.text.isNotEmpty() }
        assertTrue(coins in texts && level in texts)
        val screen = OfflineStart.box(activity.window.decorView)
        for (t in texts) {
            assertEquals(t.text.toString(), 1, t.lineCount)
            assertTrue(t.text.toString(), screen.contains(OfflineStart.box(t)))
        }
        assertTrue(OfflineStart.box(activity.findViewById(R.id.level_root)).contains(OfflineStart.box(level)))
        assertTrue(screen.contains(OfflineStart.box(activity.findViewById(R.id.settings_root))))

        OfflineStart.menu(activity)
    }

    private fun texts(v: View): List<TextView> =
        if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
