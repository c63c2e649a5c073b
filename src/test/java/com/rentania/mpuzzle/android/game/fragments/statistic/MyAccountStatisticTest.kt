package com.rentania.mpuzzle.android.game.fragments.statistic

import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.startMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAccountStatisticTest {
    @Test
    fun statisticsScreenOpensFromTheNavigator() {
        val activity = startMain()
        activity.mNavigation.showStatistic()
        idleMain()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().single()
        assertTrue(screen.isResumed && screen.view != null)
    }
}
