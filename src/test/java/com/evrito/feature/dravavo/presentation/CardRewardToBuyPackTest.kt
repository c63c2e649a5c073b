package com.evrito.feature.dravavo.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class CardRewardToBuyPackTest {
    @Test
    fun goingToTheShopCreditsTheOneTimeCoinsAndOpensTheShop() {
        // Online: offline, the shop gives way to the no-internet popup.
        val activity = OfflineStart.activity(offline = false)
        val fm = activity.supportFragmentManager
        activity.navigation.showCardRewardToBuyPackPopup(fm)
        idleUntil { fm.fragments.filterIsInstance<DravaVoFragment>().singleOrNull()?.view?.findViewById<View>(R.id.popup_button)?.let { it.isShown && it.width > 0 } == true }
        val popup = fm.fragments.filterIsInstance<DravaVoFragment>().single()
        val presenter = popup.presenter as DravaVoPresenterImpl
        val before = presenter.coinsManager.coinsCount
        // Its title, its subtitle, then its button to the shop, top to bottom.
        val shown = listOf(R.id.popup_title, R.id.popup_subtitle, R.id.popup_button).map { popup.requireView().findViewById<TextView>(it) }
        assertTrue(shown.zipWithNext().all { (a, b) -> OfflineStart.box(a).bottom <= OfflineStart.box(b).top })
        assertEquals("Shop", shown.last().text.toString())
        // All on the popup's card, its close at the card's top end above them (the stack had the close mid-column and no card).
        val card = OfflineStart.box(popup.requireView().findViewById(R.id.bg_image))
        val close = OfflineStart.box(popup.requireView().findViewById(R.id.closeIcon))
        assertTrue(shown.all { card.contains(OfflineStart.box(it)) } && close.right == card.right && close.bottom <= OfflineStart.box(shown[0]).top)

        // Its button drops taps within a second of the clock's start (the emulated clock starts at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(popup.requireView().findViewById(R.id.popup_button))
        // The reward flag is read from a DataStore off the main thread.
        idleUntil { !popup.isAdded && presenter.coinsManager.coinsCount != before }
        assertEquals(before + 5000, presenter.coinsManager.coinsCount)
        assertTrue(runBlocking { presenter.manager.isRewardGiven() })
        assertTrue(activity.contentFragment is ShopListFragment)
        // The top bar's coin counter shows the new total.
        val counter = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertTrue(counter.isShown && counter.text.toString() == "${before + 5000}")
    }
}
