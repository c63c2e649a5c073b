package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTogglesTest {
    @Test
    fun soundAndMusicItemsSwitchTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.mNavigation.showTopBarMenu()
        idleUntil { activity.supportFragmentManager.fragments.any { it is TopBarMenuFragment && it.view != null } }
        val menu = activity.supportFragmentManager.fragments.first { it is TopBarMenuFragment }.requireView()
        val settings = GameSettings.getInstance()
        val sound = settings.isSoundEnabled
        val music = settings.isMusicEnabled

        menu.findViewById<View>(R.id.menu_sound_container).performClick()
        menu.findViewById<View>(R.id.menu_music_container).performClick()
        assertEquals(!sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)

        menu.findViewById<View>(R.id.menu_sound_container).performClick()
        assertEquals(sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)
    }
}
