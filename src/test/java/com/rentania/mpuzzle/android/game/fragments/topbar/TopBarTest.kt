package com.rentania.mpuzzle.android.game.fragments.topbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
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

        val topBar = activity.findViewById<ViewGroup>(R.id.coins_root)
        assertEquals(View.VISIBLE, topBar.visibility)
        val coins = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertEquals(CoinsManager.getInstance().coinsCount.toString(), coins.text.toString())

        OfflineStart.menu(activity)
    }
}
