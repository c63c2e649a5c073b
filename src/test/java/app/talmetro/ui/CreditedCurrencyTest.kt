package app.talmetro.ui

import android.view.View
import android.widget.TextView
import ads.AdRequestInfo
import ads.RewardType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditedCurrencyTest {
    @Test
    fun creditedPopupShowsTheCoinsCreditedAndItsConfirmSendsThemToTheTopBarAndCloses() {
        val activity = startMain()
        val coins = CoinsManager.getInstance().coinsCount

        // 20 coins doubled, credited by the caller; the popup offers no video.
        activity.mNavigation.showCreditedPopup(RewardValue(20, 2f), AdRequestInfo(RewardType.COINS), false)
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().singleOrNull()?.view
        idleUntil { popup()?.findViewById<View>(R.id.confirm_button)?.let { it.isShown && it.width > 0 } == true }
        val popup = popup()!!
        assertEquals("40", popup.findViewById<TextView>(R.id.reward_count).text.toString())
        val confirm = popup.findViewById<TextView>(R.id.confirm_button)
        assertEquals(activity.getString(R.string.popup_credited_coins_btn), confirm.text.toString())
        assertFalse(popup.findViewById<View>(R.id.skip).isShown)
        // The coins show, in the container whose children fly to the top bar.
        val coinsRow = popup.findViewById<android.view.ViewGroup>(R.id.reward_icons_container)
        assertEquals(5, coinsRow.childCount)
        assertTrue(popup.findViewById<android.widget.ImageView>(R.id.first_reward_icon).let { it.isShown && it.drawable != null && it.parent == coinsRow })
        // The light turning on the coins has a picture once faded in (it had none, so nothing showed).
        val light = popup.findViewById<android.widget.ImageView>(R.id.round_light)
        idleUntil { light.alpha == 1f }
        assertTrue(light.isShown && light.width > 0 && light.height > 0 && light.drawable != null)
        // Under the coins their blue glow pulses with a picture, clear of the confirm button (it had none, so nothing showed).
        val glow = popup.findViewById<android.widget.ImageView>(R.id.light_blue)
        assertTrue(glow.isShown && glow.alpha > 0f && glow.width > 0 && glow.height > 0 && glow.drawable != null &&
            !android.graphics.Rect.intersects(OfflineStart.box(glow), OfflineStart.box(confirm)))

        // The coins fly to the top bar and the popup closes, with no video and nothing credited twice.
        OfflineStart.tap(confirm, ms = 100)
        idleUntil { popup() == null }
        assertEquals(coins, CoinsManager.getInstance().coinsCount)
    }
}
