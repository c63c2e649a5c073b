/*
 * Each method takes the module for one tournament feature and returns the component or injector
 * built from it, so a caller first builds the module and then asks this interface for the matching
 * object. Every feature gets its own factory method, and no method depends on another being called
 * first.
 */
package app.di.data

import app.di.providers.TopBarInjector
import app.di.tournament.TournamentAnnouncementComponent
import app.di.tournament.TournamentAnnouncementModule
import app.di.tournament2.TournamentStartInjector
import app.di.tournament2.TournamentStartModule
import app.di.tournamentprofile.TournamentProfileEditorComponent
import app.di.tournamentprofile.TournamentProfileEditorModule
import app.di.tournamentprofile2.TournamentProfileNameComponent
import app.di.tournamentprofile2.TournamentProfileNameModule
import x6.TournamentResultComponent
import x6.TournamentResultModule
import app.di.providers.RewardModule
import app.tournament2.FragmentInjector
import app.tournament2.TournamentInfoModule
import app.tournament3.TournamentLeaderboardComponent
import app.tournament3.TournamentLeaderboardModule

interface TournamentComponent {

    /**
     * Returns a FragmentInjector rather than a type named after the info component.
     */
    fun createTournamentInfoComponent(module: TournamentInfoModule): FragmentInjector

    fun createTournamentStartComponent(module: TournamentStartModule): TournamentStartInjector

    fun createTournamentLeaderboardComponent(module: TournamentLeaderboardModule): TournamentLeaderboardComponent

    fun createTournamentProfileNameComponent(module: TournamentProfileNameModule): TournamentProfileNameComponent

    fun createTournamentProfileEditorComponent(module: TournamentProfileEditorModule): TournamentProfileEditorComponent

    fun createTournamentResultComponent(module: TournamentResultModule): TournamentResultComponent

    fun createTournamentAnnouncementComponent(module: TournamentAnnouncementModule): TournamentAnnouncementComponent

    /**
     * Takes a RewardModule and returns a TopBarInjector, not a type named after the reward
     * component.
     */
    fun createTournamentRewardComponent(module: RewardModule): TopBarInjector
}
