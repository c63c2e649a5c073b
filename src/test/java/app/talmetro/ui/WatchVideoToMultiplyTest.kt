package app.talmetro.ui

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class WatchVideoToMultiplyTest {
    @Test
    fun watchingTheVideoFromTheCreditedPopupCreditsTheVideosCoinsTimesTheMultiplier() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        activity.navigation.showCreditedPopup(RewardValue(100, 2f), AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null), true)
        PlayKit.settle(2)
        val popup = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().single()
        assertEquals("200", popup.requireView().findViewById<TextView>(R.id.reward_count).text.toString())
        val before = CoinsManager.getInstance().coinsCount

        // The coins fly to the top bar, then the video is asked for and played.
        OfflineStart.tap(popup.requireView().findViewById(R.id.confirm_button), ms = 100)
        idleUntil { CoinsManager.getInstance().coinsCount != before }
        // A video is worth 10 coins, times the popup's multiplier 2.
        assertEquals(before + 20, CoinsManager.getInstance().coinsCount)
    }
}
