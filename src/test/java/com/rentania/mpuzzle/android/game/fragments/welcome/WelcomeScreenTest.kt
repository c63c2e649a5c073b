package com.rentania.mpuzzle.android.game.fragments.welcome

import android.view.View
import android.widget.ImageView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart.tap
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

        // The motivation and the terms white over the picture (they had the theme's grey).
        assertTrue(listOf(R.id.motivation, R.id.privacy_policy_txt).all { (v(it) as android.widget.TextView).currentTextColor == android.graphics.Color.WHITE })
        // A tap at Play's centre reaches Play, not a view laid over it.
        tap(play)
        idleUntil { activity.contentFragment !is WelcomeFragment }
        assertTrue(activity.packageSelectorFragmentClass.isInstance(activity.contentFragment))
    }
}
