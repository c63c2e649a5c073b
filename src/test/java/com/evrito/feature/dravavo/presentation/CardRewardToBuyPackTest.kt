package com.evrito.feature.dravavo.presentation

import android.os.Looper
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CardRewardToBuyPackTest {
    @Test
    fun goingToTheShopCreditsTheOneTimeCoinsAndOpensTheShop() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showCardRewardToBuyPackPopup(fm)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = fm.fragments.filterIsInstance<DravaVoFragment>().single()
        val presenter = popup.presenter as DravaVoPresenterImpl
        val before = presenter.coinsManager.coinsCount

        // Its button drops taps within a second of the clock's start (the emulated clock starts at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.requireView().findViewById<View>(R.id.popup_button).performClick()
        // The reward flag is read from a DataStore off the main thread; run main-thread tasks
        // one at a time until the popup has closed and the coins are in (a real-time bound that a
        // busy machine's DataStore read can't outrun).
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            if (!popup.isAdded && presenter.coinsManager.coinsCount != before) break
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertEquals(before + 5000, presenter.coinsManager.coinsCount)
        assertTrue(runBlocking { presenter.manager.isRewardGiven() })
        assertTrue(activity.contentFragment is ShopListFragment)
    }
}
