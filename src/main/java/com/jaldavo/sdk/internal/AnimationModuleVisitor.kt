/*
 * Declares a visitor with one method per module type, each taking that module and returning a
 * result type specific to it, so implementations decide the per-module result.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.sollavex.presentation.reward.RewardPresenterFactory
import app.di.providers.RewardModule
import app.di.providers.TopBarInjector
import app.di.tournamentprofile2.TournamentProfileNameComponent

interface AnimationModuleVisitor {
    fun visitScreenFactory(module: ScreenFactory): FragmentListener26
    fun visitTournamentFactory(module: TournamentFactory): FragmentListener15
    fun visitChampionshipFinishModule(module: ChampionshipFinishModule): FragmentListener17
    /**
     * Unlike its neighbours, this one takes a RewardModule and returns a TopBarInjector rather
     * than a FragmentListener type.
     */
    fun visitRewardPresenterFactory(module: RewardModule): TopBarInjector
    fun visitChampionshipRulesModule(module: ChampionshipRulesModule): FragmentListener25
    fun visitListenerModule(module: ListenerModule): FragmentListener30
    fun visitBinderModule(module: BinderModule): TournamentProfileNameComponent
    fun visitTournamentPresenterFactory(module: TournamentPresenterFactory): FragmentListener6
}
