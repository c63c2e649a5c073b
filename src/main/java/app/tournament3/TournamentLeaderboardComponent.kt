/*
 * Injection entry point for the leaderboard dialog's dependencies.
 */
package app.tournament3

import leaderboard2.LeaderboardDialog

interface TournamentLeaderboardComponent {

    fun inject(fragment: LeaderboardDialog)

}
