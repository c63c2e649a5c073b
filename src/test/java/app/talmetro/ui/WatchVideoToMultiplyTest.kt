package app.talmetro.ui

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchVideoToMultiplyTest {
    @Test
    fun watchingTheVideoFromTheCreditedPopupCreditsTheVideosCoinsTimesTheMultiplier() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        activity.navigation.showCreditedPopup(RewardValue(100, 2f), AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null), true)
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().singleOrNull()?.view
        idleUntil { popup()?.findViewById<View>(R.id.confirm_button)?.let { it.isShown && it.width > 0 } == true }
        val popup = popup()!!
        val count = popup.findViewById<TextView>(R.id.reward_count)
        assertEquals("200", count.text.toString())
        // It reads white on the dimmed game (it was the theme's black on it, 2:1).
        assertEquals(android.graphics.Color.WHITE, count.currentTextColor)
        // On the screen of a phone held in landscape, as the game is played.
        val at = IntArray(2).also { count.getLocationInWindow(it) }
        assertTrue(at[1] + count.height <= popup.rootView.height)
        val before = CoinsManager.getInstance().coinsCount

        // The coins fly to the top bar, then the video is asked for and played.
        OfflineStart.tap(popup.findViewById(R.id.confirm_button), ms = 100)
        idleUntil { CoinsManager.getInstance().coinsCount != before }
        // A video is worth 10 coins, times the popup's multiplier 2.
        assertEquals(before + 20, CoinsManager.getInstance().coinsCount)
    }
}
