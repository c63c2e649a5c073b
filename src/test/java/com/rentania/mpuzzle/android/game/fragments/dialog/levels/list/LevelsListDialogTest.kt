package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.ScreenType
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelsListDialogTest {
    @Test
    fun levelsListOpensFromTheMainMenu() {
        val activity = startMain()
        activity.mNavigation.showLevelsList(activity.supportFragmentManager, ScreenType.MAIN_MENU)
        idleMain()

        val dialog = activity.supportFragmentManager.shown<LevelsListDialogFragment>()
        val list = dialog.requireView().findViewById<RecyclerView>(com.rentania.mpuzzle.gp.R.id.list)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
