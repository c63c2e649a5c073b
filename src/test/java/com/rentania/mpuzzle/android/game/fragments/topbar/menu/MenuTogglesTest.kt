package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MenuTogglesTest {
    @Test
    fun soundAndMusicItemsSwitchTheSettings() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        val menu = OfflineStart.menu(activity)
        val settings = GameSettings.getInstance()
        val sound = settings.isSoundEnabled
        val music = settings.isMusicEnabled
        // Each item shows its name, so that a player sees what to tap.
        assertTrue(OfflineStart.texts(menu.findViewById(R.id.menu_sound_container)).contains(activity.getString(R.string.menu_sound)))
        // The account item is named in plain words (it read "Menu account").
        assertTrue(OfflineStart.texts(menu.findViewById(R.id.menu_account_container)).contains("Account"))
        // The pieces rotation and no ads switches carry no placeholder label ("Menu pieces rotation switch"): their items name them.
        assertTrue(OfflineStart.texts(menu).none { it.endsWith(" switch") || it.endsWith(" switcher") })

        OfflineStart.tap(menu.findViewById(R.id.menu_sound_container), ms = 100)
        OfflineStart.tap(menu.findViewById(R.id.menu_music_container), ms = 100)
        assertEquals(!sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)

        OfflineStart.tap(menu.findViewById(R.id.menu_sound_container), ms = 100)
        assertEquals(sound, settings.isSoundEnabled)
        assertEquals(!music, settings.isMusicEnabled)
    }
}
