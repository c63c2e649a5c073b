package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import app.leaderboard.TournamentProfileType
import app.ui.tournament2.TournamentProfileNameDialog
import com.rentania.mpuzzle.android.idleMain
import com.rentania.mpuzzle.android.shown
import com.rentania.mpuzzle.android.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TournamentProfileTest {
    @Test
    fun profileEditorOpensItsNameDialog() {
        val activity = startMain()
        activity.mNavigation.showTournamentProfileEditor(TournamentProfileType.USER)
        idleMain()
        val editor = activity.supportFragmentManager.shown<ProfileEditorDialog>()

        activity.mNavigation.showTournamentProfileName(editor.childFragmentManager)
        idleMain()
        editor.childFragmentManager.shown<TournamentProfileNameDialog>()
    }
}
