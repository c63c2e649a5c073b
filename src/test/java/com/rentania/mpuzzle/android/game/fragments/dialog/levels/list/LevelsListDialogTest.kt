package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.view.View
import app.screen.ScreenType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.gp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelsListDialogTest {
    @Test
    fun levelsListOpensFromTheMainMenuAndClosesOnItsButton() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showLevelsList(fm, ScreenType.MAIN_MENU)
        fun view() = fm.fragments.filterIsInstance<LevelsListDialogFragment>().singleOrNull()?.view
        // Offline the map has no levels: once loaded, the list shows with its close button.
        idleUntil { view()?.let { it.findViewById<View>(R.id.list).isShown && !it.findViewById<View>(R.id.loading).isShown } == true }
        val close = view()!!.findViewById<View>(R.id.close_btn)

        OfflineStart.tap(close)
        idleUntil { fm.fragments.none { it is LevelsListDialogFragment } }
    }
}
