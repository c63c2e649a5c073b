/*
 * Declares the room screen's navigation: starting a game, help, reward and error popups.
 */
package com.evrito.feature.sollavex.presentation.room

import com.rentania.mpuzzle.android.GameModel

interface SollaVexRoomRouter {
    fun moveGame(gameModel: GameModel)

    fun showInfo()

    fun showNoInternet()

    fun showError()

    fun showReward()
}
