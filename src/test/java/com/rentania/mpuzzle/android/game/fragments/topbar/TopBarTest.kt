package com.rentania.mpuzzle.android.game.fragments.topbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class TopBarTest {
    @Test
    fun packsScreenTopBarShowsTheCoinsAndOpensTheMenu() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment is WelcomeFragment }
        val play = activity.contentFragment.requireView().findViewById<View>(R.id.btn_play)
        idleUntil { play.visibility == View.VISIBLE }
        play.performClick()
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }

        val topBar = activity.findViewById<ViewGroup>(R.id.coins_root)
        assertEquals(View.VISIBLE, topBar.visibility)
        val coins = activity.findViewById<View>(R.id.coins_layout).findViewById<TextView>(R.id.value)
        assertEquals(CoinsManager.getInstance().coinsCount.toString(), coins.text.toString())

        activity.findViewById<View>(R.id.settings_root).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is TopBarMenuFragment } }
    }
}
