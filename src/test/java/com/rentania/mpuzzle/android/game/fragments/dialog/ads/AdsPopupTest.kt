package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.catalog.FeaturedItem
import com.rentania.mpuzzle.android.activities.MainActivity
import com.squareup.picasso.PicassoProvider
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.gp.R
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
class AdsPopupTest {
    @Test
    fun theServerPopupShowsItsTextAndIsNotOfferedAgain() {
        // On a device the system starts Picasso's provider, which hands Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup's spinner turns until its picture loads: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val model = AdsPopupModel("spring-sale", "https://cdn.example/popup.png", "Spring sale", "New packs inside",
            "Open", FeaturedItem.FeatureType.OTHER, null, null, "https://shop.example/spring", null)
        activity.navigation.moveDialog(DialogNavigatorImpl().getAdsPopupDialog(model))
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<AdsPopupDialog>().single().requireView()
        assertEquals("Spring sale", popup.findViewById<TextView>(R.id.ads_popup_title).text.toString())
        assertEquals("New packs inside", popup.findViewById<TextView>(R.id.ads_popup_description).text.toString())
        val shown = activity.getSharedPreferences("ads_popups", Context.MODE_PRIVATE).getStringSet("shown_ads_popups_ids", null)
        assertTrue(shown!!.contains("spring-sale"))
    }
}
