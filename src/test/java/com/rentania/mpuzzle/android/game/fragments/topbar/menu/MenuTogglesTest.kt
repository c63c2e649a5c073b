package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.GameSettings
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MenuTogglesTest {
    @Test
    fun soundAndMusicItemsSwitchTheSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.mNavigation.showTopBarMenu()
        idleUntil { activity.supportFragmentManager.fragments.any { it is TopBarMenuFragment && it.view?.findViewById<View>(R.id.menu_music_container)?.width ?: 0 > 0 } }
        val menu = activity.supportFragmentManager.fragments.first { it is TopBarMenuFragment }.requireView()
        val settings = GameSettings.getInstance()
        val sound = settings.isSoundEnabled
        val music = settings.isMusicEnabled

        OfflineStart.tap(menu.findViewById(R.id.menu_sound_container))
        OfflineStart.tap(menu.findViewById(R.id.menu_music_container))
        assertEquals(!sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)

        OfflineStart.tap(menu.findViewById(R.id.menu_sound_container))
        assertEquals(sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)
    }
}
