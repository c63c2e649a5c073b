package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** From the home the player goes to the packs and taps the level in the top bar: the levels list, loaded. */
fun openLevelsListFromTopBar(): Pair<MainActivity, LevelsListDialogFragment> {
    // The home's animations never end: frames come only as the test moves the clock.
    ShadowChoreographer.setPaused(true)
    val activity = OfflineStart.activity()
    OfflineStart.home(activity)
    // At a first start the ad-free offer opens over the packs, then the conversion offer: the player closes them.
    OfflineStart.closeFirstOffer(activity)
    OfflineStart.closeConversionOffer(activity)

    OfflineStart.tap(activity.findViewById(R.id.level_root))
    fun list() = activity.supportFragmentManager.allFragments().filterIsInstance<LevelsListDialogFragment>().singleOrNull()
    // Offline the map has no levels: once loaded, the list shows with its close button.
    idleUntil { list()?.view?.let { it.findViewById<View>(R.id.list).isShown && !it.findViewById<View>(R.id.loading).isShown } == true }
    return activity to list()!!
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelsListDialogTest {
    @Test
    fun levelsListOpensFromTheTopBarLevelAndClosesOnItsButton() {
        val (activity, list) = openLevelsListFromTopBar()
        // Read once the dialog has laid out what its load showed and hid (a busy machine read it before).
        idleUntil { !list.requireView().rootView.isLayoutRequested }
        // The title and close at the top, the list under them (the close had stood mid-screen, the title empty at the foot).
        val (title, close, levels) = intArrayOf(R.id.title, R.id.close_btn, R.id.list).map { OfflineStart.box(list.requireView().findViewById(it)) }
        assertTrue(title.width() > 0 && title.bottom <= levels.top && close.bottom <= levels.top)
        OfflineStart.tap(list.requireView().findViewById(R.id.close_btn))
        idleUntil { activity.supportFragmentManager.allFragments().none { it is LevelsListDialogFragment } }
    }
}
