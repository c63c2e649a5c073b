package com.evrito.feature.about.presentation

import android.content.Intent
import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AboutScreenTest {
    @Test
    fun menuOpensAboutWhoseButtonsOpenTheSocialPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.mNavigation.showTopBarMenu()
        idleUntil { activity.supportFragmentManager.fragments.any { it is TopBarMenuFragment && it.view?.findViewById<View>(R.id.menu_about_container)?.width ?: 0 > 0 } }
        OfflineStart.tap(activity.supportFragmentManager.fragments.first { it is TopBarMenuFragment }
            .requireView().findViewById(R.id.menu_about_container))
        idleUntil { activity.contentFragment is AboutFragment && activity.contentFragment.requireView().findViewById<View>(R.id.youtube_btn).width > 0 }

        OfflineStart.tap(activity.contentFragment.requireView().findViewById(R.id.youtube_btn))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://youtube.com/@sampleapp", opened.dataString)
    }
}
