package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.catalog.FeaturedItem
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsPopupTest {
    @Test
    fun theServerPopupShowsItsTextAndIsNotOfferedAgain() {
        val activity = OfflineStart.activity(offline = false)
        shadowOf(Looper.getMainLooper()).idle()
        // The popup's spinner turns until its picture loads: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val model = AdsPopupModel("spring-sale", "https://cdn.example/popup.png", "Spring sale", "New packs inside",
            "Open", FeaturedItem.FeatureType.OTHER, null, null, "https://shop.example/spring", null)
        activity.navigation.moveDialog(DialogNavigatorImpl().getAdsPopupDialog(model))
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<AdsPopupDialog>().singleOrNull()?.view
        // The presenter hands the popup its model; its texts then show on the screen.
        idleUntil { popup()?.findViewById<View>(R.id.ads_popup_description)?.let { it.isShown && it.width > 0 } == true }

        val popup = popup()!!
        assertEquals("Spring sale", popup.findViewById<TextView>(R.id.ads_popup_title).text.toString())
        assertEquals("New packs inside", popup.findViewById<TextView>(R.id.ads_popup_description).text.toString())
        val shown = activity.getSharedPreferences("ads_popups", Context.MODE_PRIVATE).getStringSet("shown_ads_popups_ids", null)
        assertTrue(shown!!.contains("spring-sale"))
        // Loaded, its progress is gone; title, text and button read in that order, on the screen with the close icon.
        assertFalse(popup.findViewById<View>(R.id.progress_bar).isShown)
        val boxes = listOf(R.id.ads_popup_title, R.id.ads_popup_description, R.id.ads_popup_button, R.id.closeIcon).map { OfflineStart.box(popup.findViewById(it)) }
        assertTrue(boxes.all { Rect(0, 0, popup.rootView.width, popup.rootView.height).contains(it) })
        assertTrue(boxes[0].bottom <= boxes[1].top && boxes[1].bottom <= boxes[2].top)
    }
}
