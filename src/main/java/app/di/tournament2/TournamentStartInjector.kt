package app.di.tournament2

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog

interface TournamentStartInjector {
    fun inject(fragment: TournamentStartDialog)
}
