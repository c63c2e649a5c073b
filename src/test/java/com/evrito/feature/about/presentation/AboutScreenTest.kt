package com.evrito.feature.about.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertTrue

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AboutScreenTest {
    @Test
    fun menuOpensAboutWhoseButtonsOpenTheSocialPages() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.tap(OfflineStart.menu(activity).findViewById(R.id.menu_about_container))
        idleUntil { activity.contentFragment is AboutFragment && activity.contentFragment.requireView().findViewById<View>(R.id.youtube_btn).width > 0 }
        // The links and social buttons show their words and icons (the links had no text, the buttons no picture).
        val about = activity.contentFragment.requireView()
        assertEquals(listOf("Privacy policy", "Terms of use"), listOf(R.id.privacy_policy_txt, R.id.terms_of_use_txt).map { about.findViewById<android.widget.TextView>(it).text.toString() })
        assertTrue(listOf(R.id.instagram_btn, R.id.spotify_btn, R.id.tiktok_btn, R.id.youtube_btn).all { about.findViewById<android.widget.ImageView>(it).drawable != null })
        // Its texts read at least 4.5:1 on the game's background beside them (54% black on its pink gave 3.5:1).
        val window = activity.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        for (t in listOf(R.id.created_by_txt, R.id.check_out, R.id.privacy_policy_txt, R.id.terms_of_use_txt).map { about.findViewById<TextView>(it) }) {
            val behind = OfflineStart.box(t).let { drawn.getPixel(it.left - 8, it.centerY()) }
            assertTrue("${t.text}", ColorUtils.calculateContrast(t.currentTextColor, behind) >= 4.5)
        }

        OfflineStart.tap(activity.contentFragment.requireView().findViewById(R.id.youtube_btn))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://youtube.com/@sampleapp", opened.dataString)
    }
}
