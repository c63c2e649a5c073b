package rewardedads

import android.view.View
import com.google.android.material.button.MaterialButton
import app.milaren.BuyCoinsFragment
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
import org.robolectric.shadows.ShadowChoreographer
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

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aVideoAskedForBeforeAdsHaveStartedFailsWithItsReasonAndOkClosesTheLoader() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        val coins = CoinsManager.getInstance().coinsCount

        // A new player who has played no puzzle yet (ads start with the first) taps the top bar's
        // coins, then the free pack's video button (the ad icon, no price).
        OfflineStart.online()
        OfflineStart.tap(activity.findViewById(R.id.coins_root))
        fun bank() = activity.supportFragmentManager.fragments.filterIsInstance<BuyCoinsFragment>().singleOrNull()
        fun video() = bank()?.vb?.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<MaterialButton>(app.res.ids2.Ids.button) } }
            ?.firstOrNull { it.text.isEmpty() && it.icon != null && it.isShown && it.width > 0 }
        idleUntil { video() != null }
        OfflineStart.tap(video()!!, ms = 100)

        // No video can be readied: the loader says so and offers OK in place of cancel.
        fun loader() = bank()?.childFragmentManager?.fragments?.filterIsInstance<AdLoaderDialog>()?.singleOrNull()?.view
        idleUntil { loader()?.findViewById<View>(AdViewIds.btn_ok)?.let { it.isShown && it.width > 0 } == true }
        val fail = loader()!!.findViewById<View>(AdViewIds.content_fail)
        assertEquals(listOf(activity.getString(R.string.popup_load_ads_fail)), OfflineStart.texts(fail))
        val text = OfflineStart.box((fail as android.view.ViewGroup).getChildAt(0))
        assertTrue(fail.isShown && text.height() > 0 && text.top >= 0 && text.bottom <= fail.rootView.height && text.left >= 0 && text.right <= fail.rootView.width)
        assertFalse(loader()!!.findViewById<View>(AdViewIds.btn_cancel).isShown)

        // OK closes the loader; the coins popup stays, nothing credited.
        OfflineStart.tap(loader()!!.findViewById(AdViewIds.btn_ok))
        idleUntil { loader() == null }
        assertTrue(bank()!!.requireView().isShown)
        assertEquals(coins, CoinsManager.getInstance().coinsCount)
    }
}
