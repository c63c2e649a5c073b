package rewardedads

import android.os.Looper
import androidx.fragment.app.Fragment
import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedVideoTest {
    /** The screen that asks for the video, as the coins popup does. */
    class Asker : Fragment(), adwatch.AdListener2 {
        val outcome = mutableListOf<String>()
        override fun onAdShown(networkName: String?) { outcome += "shown" }
        override fun onAdLoadFail() { outcome += "fail" }
        override fun onAdWatchInterrupted() { outcome += "interrupted" }
    }

    @Test
    fun theLoaderWaitsForTheVideoAndReportsTheOutcomeToTheAskingScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The loader's spinner turns for ever: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val asker = Asker()
        activity.supportFragmentManager.beginTransaction().add(asker, "asker").commitNow()
        activity.navigation.showAdLoaderPopup(asker, AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null))
        shadowOf(Looper.getMainLooper()).idle()

        val loader = asker.childFragmentManager.fragments.filterIsInstance<AdLoaderDialog>().single()
        assertTrue(loader.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        asker.childFragmentManager.fragments.filterIsInstance<AdLoaderDialog>().forEach { it.dismiss() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("fail"), asker.outcome)
    }
}
