package app.talmetro.ui

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rewardedads.AdLoaderDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WatchVideoToMultiplyTest {
    @Test
    fun creditedPopupShowsTheMultipliedCoinsAndWatchMoreAsksForTheVideo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigation.showCreditedPopup(RewardValue(100, 2f), AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null), true)
        // Its lights turn without end: run a bounded number of main-thread tasks.
        repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }
        val popup = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().single()
        assertEquals("200", popup.requireView().findViewById<TextView>(R.id.reward_count).text.toString())

        popup.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // The coins fly to the top bar (about 2 s), then the rewarded video is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, popup.childFragmentManager.fragments.filterIsInstance<AdLoaderDialog>().size)
    }
}
