/*
 * Declares the entry point that supplies dependencies to the tournament profile name dialog.
 */
package app.di.tournamentprofile2

import app.ui.tournament2.TournamentProfileNameDialog

interface TournamentProfileNameComponent {
    fun inject(fragment: TournamentProfileNameDialog)
}
