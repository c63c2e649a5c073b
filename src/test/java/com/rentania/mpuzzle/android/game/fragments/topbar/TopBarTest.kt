package com.rentania.mpuzzle.android.game.fragments.topbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import velnonix.VelnoNixDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TopBarTest {
    @Test
    fun packsScreenTopBarShowsTheCoinsAndOpensTheMenu() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        idleUntil { activity.contentFragment is WelcomeFragment }
        val play = activity.contentFragment.requireView().findViewById<View>(R.id.btn_play)
        idleUntil { play.isShown && play.width > 0 }
        OfflineStart.tap(play)
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }
        // At a first start the ad-free offer opens over the home: the player closes it.
        fun close() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VelnoNixDialog>().firstOrNull()?.view?.findViewById<View>(R.id.closeIcon)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(close()!!, ms = 100)

        val topBar = activity.findViewById<ViewGroup>(R.id.coins_root)
        assertEquals(View.VISIBLE, topBar.visibility)
        val coins = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertEquals(CoinsManager.getInstance().coinsCount.toString(), coins.text.toString())

        val settings = activity.findViewById<View>(R.id.settings_root)
        idleUntil { settings.isShown && settings.width > 0 }
        OfflineStart.tap(settings)
        idleUntil { activity.supportFragmentManager.fragments.any { it is TopBarMenuFragment } }
    }
}
