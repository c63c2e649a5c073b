package rewardedads

import android.view.View
import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import ads.resources.AdViewIds
import app.talmetro.ui.CreditedCurrencyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardedVideoTest {
    // What a watched video gives is checked where a screen asks for it: the credited-coins popup
    // (WatchVideoToMultiplyTest), the random box (RandomBoxTest, NotEnoughCoinsTest).
    @Test
    fun theLoaderShowsItsProgressWhileTheVideoIsReadiedAndItsCancelGivesTheVideoUp() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        activity.navigation.showCreditedPopup(RewardValue(100, 2f), AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null), true)
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().singleOrNull()
        idleUntil { popup()?.view?.findViewById<View>(R.id.confirm_button)?.let { it.isShown && it.width > 0 } == true }
        val coins = CoinsManager.getInstance().coinsCount

        // The coins fly to the top bar, then the popup asks for the video: the loader shows its
        // progress and a cancel button for the half second before it plays the video.
        OfflineStart.tap(popup()!!.requireView().findViewById(R.id.confirm_button), ms = 100)
        fun loader() = popup()?.childFragmentManager?.fragments?.filterIsInstance<AdLoaderDialog>()?.singleOrNull()?.view
        idleUntil { loader()?.findViewById<View>(AdViewIds.btn_cancel)?.let { it.isShown && it.width > 0 } == true }
        val loader = loader()!!
        val progress = loader.findViewById<View>(AdViewIds.content_loader)
        val at = IntArray(2).also { progress.getLocationInWindow(it) }
        assertTrue(progress.isShown && at[1] >= 0 && at[1] + progress.height <= loader.rootView.height)
        assertFalse(loader.findViewById<View>(AdViewIds.btn_ok).isShown)

        // Cancel: the loader closes with no video, and so does the popup that asked for it, nothing credited.
        OfflineStart.tap(loader.findViewById(AdViewIds.btn_cancel))
        idleUntil { popup() == null }
        assertEquals(coins, CoinsManager.getInstance().coinsCount)
    }
}
