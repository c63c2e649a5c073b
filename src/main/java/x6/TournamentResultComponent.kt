/*
 * Injection entry point that fills the tournament result dialog's dependencies.
 */
package x6

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultDialog

interface TournamentResultComponent {
    fun inject(fragment: TournamentResultDialog)
}
