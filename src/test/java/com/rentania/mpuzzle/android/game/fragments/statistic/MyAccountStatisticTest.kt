package com.rentania.mpuzzle.android.game.fragments.statistic

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MyAccountStatisticTest {
    @Test
    fun statisticsScreenOpensFromTheNavigatorAndEndsItsLoading() {
        val activity = startMain()
        activity.mNavigation.showStatistic()
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().singleOrNull()?.view
        // Without the server's figures the page shows no counts, but its loading ends and the page is on the screen.
        idleUntil { page()?.let { !it.findViewById<View>(R.id.loading_layout).isShown && it.findViewById<View>(R.id.scroll_view).isShown } == true }

        val marketId = page()!!.findViewById<TextView>(R.id.market_id_text)
        assertTrue(marketId.isShown && marketId.width > 0 && marketId.text.isNotEmpty())
    }
}
