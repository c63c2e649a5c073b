package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferDialog
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ad.provider.AdFormat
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
class InterstitialCountdownTest {
    @Test
    fun inTheGameTheDeclinedAdFreeOfferCountsDownThenShowsTheInterstitial() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        // The game gives an interstitial 10 s of its clock to load, which a busy machine's idle rounds
        // can run through before the ads have started on their own threads: one has loaded first.
        idleUntil { PlayKit.ads(activity).isReady(AdFormat.INTERSTITIAL) }
        val fm = activity.supportFragmentManager
        val adPrefs = activity.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)
        assertEquals(null, adPrefs.all["ad_try_ad_time"])

        activity.navigation.moveDialog(DialogNavigatorImpl().getAdDisableOfferPopup(AdPlacement.POPUP_BEFORE_INTER))
        fun close() = fm.fragments.filterIsInstance<AdDisableOfferDialog>().singleOrNull()?.view?.findViewById<View>(R.id.close_button)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }
        // Its offers' texts read white on the dimmed game (they were the theme's dark grey on it).
        assertEquals(Color.WHITE, fm.fragments.filterIsInstance<AdDisableOfferDialog>().single().requireView().findViewById<TextView>(R.id.price_text).currentTextColor)
        OfflineStart.tap(close()!!, ms = 100)

        // The game waits for an interstitial to be ready, then opens the countdown.
        idleUntil { fm.allFragments().any { it is AlreTecDialog } }
        val watch = fm.allFragments().filterIsInstance<AlreTecDialog>().single().requireView().findViewById<TextView>(R.id.watch_ads_button)
        assertTrue(watch.text.toString(), watch.text.toString() in (1..3).map { activity.getString(R.string.ad_delay_button_watch, it) })

        // Counted down, it closes and the interstitial shows: the program starts the ads' cooldown.
        idleUntil { fm.allFragments().none { it is AlreTecDialog } && adPrefs.all["ad_try_ad_time"] != null }
    }
}
