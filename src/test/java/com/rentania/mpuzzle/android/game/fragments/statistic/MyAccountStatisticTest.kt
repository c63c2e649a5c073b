package com.rentania.mpuzzle.android.game.fragments.statistic

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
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
class MyAccountStatisticTest {
    @Test
    fun statisticsScreenOpensFromTheMenusAccountItemAndEndsItsLoading() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // Offline the menu's account item answers "no internet".
        OfflineStart.online()
        OfflineStart.tap(OfflineStart.menu(activity).findViewById(R.id.menu_account_container))
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().singleOrNull()?.view
        // Without the server's figures the page shows no counts, but its loading ends and the page is on the screen.
        idleUntil { page()?.let { !it.findViewById<View>(R.id.loading_layout).isShown && it.findViewById<View>(R.id.scroll_view).isShown } == true }

        val marketId = page()!!.findViewById<TextView>(R.id.market_id_text)
        // Laid out as the clock moves on (the Choreographer is paused).
        idleUntil { marketId.width > 0 }
        assertTrue(marketId.isShown && marketId.text.startsWith("Market ID: "))
    }
}
