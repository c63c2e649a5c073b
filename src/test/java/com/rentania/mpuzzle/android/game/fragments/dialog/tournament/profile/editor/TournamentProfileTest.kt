package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.view.View
import app.leaderboard.TournamentProfileType
import app.ui.tournament2.TournamentProfileNameDialog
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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TournamentProfileTest {
    @Test
    fun profileEditorsNamePanelOpensItsNameDialog() {
        val activity = startMain()
        activity.mNavigation.showTournamentProfileEditor(TournamentProfileType.USER)
        fun editor() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileEditorDialog>().singleOrNull()
        fun name() = editor()?.childFragmentManager?.fragments?.filterIsInstance<TournamentProfileNameDialog>()?.singleOrNull()
        idleUntil { editor()?.view?.findViewById<View>(R.id.name_panel)?.let { it.isShown && it.width > 0 } == true }


        OfflineStart.tap(editor()!!.requireView().findViewById(R.id.name_panel))
        idleUntil { name()?.view?.findViewById<View>(R.id.close_btn)?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(name()!!.requireView().findViewById(R.id.close_btn))
        idleUntil { name() == null }
    }
}
