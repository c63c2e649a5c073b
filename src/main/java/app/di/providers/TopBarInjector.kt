/*
 * Injection entry point that fills dependencies into a tournament reward dialog.
 */
package app.di.providers

import app.injection.TournamentRewardDialog

interface TopBarInjector {

    fun inject(
        fragment: TournamentRewardDialog
    )
}
