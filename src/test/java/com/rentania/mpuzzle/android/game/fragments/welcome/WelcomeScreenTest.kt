package com.rentania.mpuzzle.android.game.fragments.welcome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.android.OfflineStart.tap
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WelcomeScreenTest {
    @Test
    fun welcomeShowsThePictureThenPlayOpensThePacks() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment is WelcomeFragment }
        val welcome = activity.contentFragment.requireView()
        val picture = welcome.findViewById<ImageView>(R.id.puzzleImage)
        idleUntil { picture.drawable != null }
        assertEquals(View.VISIBLE, picture.visibility)

        // The loading bar waits up to 12 s for the behaviours, which never come without a server.
        val play = welcome.findViewById<View>(R.id.btn_play)
        idleUntil { play.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.main_logo).visibility)
        // Laid out, not stacked: the picture fills the screen, the logo at the top, Play over the terms line at the foot.
        fun v(id: Int) = welcome.findViewById<View>(id)
        assertTrue(picture.width == welcome.width && picture.height == welcome.height && v(R.id.main_logo).bottom < welcome.height / 2)
        assertTrue(v(R.id.btn_play).top > welcome.height / 2 && v(R.id.btn_play).bottom <= v(R.id.privacy_policy_txt).top && v(R.id.privacy_policy_txt).bottom <= welcome.height)

        // The motivation white on the top shadow, the terms line and its dark links on their light panel, each at least
        // 4.5:1 on the screen as drawn (the shadows had no background: white read 4.1:1 on the blue placeholder, the links 3.9:1).
        val motivation = v(R.id.motivation) as android.widget.TextView
        val terms = v(R.id.privacy_policy_txt) as android.widget.TextView
        idleUntil { motivation.alpha == 1f && terms.alpha == 1f && terms.isShown }
        val drawn = Bitmap.createBitmap(welcome.rootView.width, welcome.rootView.height, Bitmap.Config.ARGB_8888).also { welcome.rootView.draw(Canvas(it)) }
        fun readsOn(text: Int, x: Int, y: Int) = ColorUtils.calculateContrast(text, drawn.getPixel(x, y)) >= 4.5
        assertTrue(motivation.currentTextColor == Color.WHITE && readsOn(Color.WHITE, 4, box(motivation).centerY()))
        val link = ContextCompat.getColor(activity, R.color.welcome_agreements_text_link)
        assertTrue(listOf(terms.currentTextColor, link).all { readsOn(it, box(terms).left + 4, box(terms).centerY()) })
        // A tap at Play's centre reaches Play, not a view laid over it.
        tap(play)
        idleUntil { activity.contentFragment !is WelcomeFragment }
        assertTrue(activity.packageSelectorFragmentClass.isInstance(activity.contentFragment))
    }
}
