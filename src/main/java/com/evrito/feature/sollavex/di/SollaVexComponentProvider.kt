package com.evrito.feature.sollavex.di

import decorhowto.SollaVexHowToDialogComponent
import decorreward.SollaVexRewardDialogComponent
import decorreward.SollaVexRewardModule
import decorroom.SollaVexRoomDialogComponent
import feature.sollavex.di.SollaVexInjector
import feature.sollavex.di.SollaVexModule
import howto.SollaVexHowToComponentBuilder
import sollavex.di2.SollaVexRoomDialogModule

/**
 * Implemented by the application. The SollaVex event dialogs (action, how-to, reward and room)
 * cast the application context to this interface and build their components from the module passed
 * in.
 */
interface SollaVexComponentProvider {
    fun createSollaVexActionDialogComponent(module: SollaVexModule): SollaVexInjector

    fun createSollaVexHowToDialogComponent(module: SollaVexHowToComponentBuilder): SollaVexHowToDialogComponent

    fun createSollaVexRewardDialogComponent(module: SollaVexRewardModule): SollaVexRewardDialogComponent

    fun createSollaVexRoomDialogComponent(module: SollaVexRoomDialogModule): SollaVexRoomDialogComponent
}
