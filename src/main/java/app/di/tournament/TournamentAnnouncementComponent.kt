/*
 * Declares injection of dependencies into the tournament announcement dialog.
 */
package app.di.tournament

import app.tournament.announcement.TournamentAnnouncementDialog

interface TournamentAnnouncementComponent {

    fun inject(fragment: TournamentAnnouncementDialog)
}
