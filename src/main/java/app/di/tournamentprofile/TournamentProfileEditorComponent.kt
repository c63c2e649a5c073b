/*
 * Declares one method that injects dependencies into a ProfileEditorDialog.
 */
package app.di.tournamentprofile

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorDialog

interface TournamentProfileEditorComponent {
    fun inject(fragment: ProfileEditorDialog)
}
