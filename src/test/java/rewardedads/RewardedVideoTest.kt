package rewardedads

import androidx.fragment.app.Fragment
import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardedVideoTest {
    /** The screen that asks for the video, as the coins popup does. */
    class Asker : Fragment(), adwatch.AdListener2 {
        val outcome = mutableListOf<String>()
        override fun onAdShown(networkName: String?) { outcome += "shown" }
        override fun onAdLoadFail() { outcome += "fail" }
        override fun onAdWatchInterrupted() { outcome += "interrupted" }
    }

    @Test
    fun afterTheFirstPuzzleTheLoaderShowsTheVideoAndReportsItWatchedToTheAskingScreen() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        val asker = Asker()
        activity.supportFragmentManager.beginTransaction().add(asker, "asker").commitNow()
        activity.navigation.showAdLoaderPopup(asker, AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null))

        idleUntil { asker.outcome.isNotEmpty() }
        assertEquals(listOf("shown"), asker.outcome)
        assertTrue(asker.childFragmentManager.fragments.none { it is AdLoaderDialog })
    }
}
