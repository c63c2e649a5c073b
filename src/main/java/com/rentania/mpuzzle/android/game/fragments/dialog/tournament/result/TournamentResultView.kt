/*
 * Operations the presenter calls on the result dialog: setup, league animations, effects, confirm
 * state and exit.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

interface TournamentResultView {
    fun init(data: TournamentResultData)
    fun rotateLeaguesLeft(onEnd: () -> Unit)
    fun rotateLeaguesRight()
    fun shakeLeagues()
    fun setConfirmEnabled(isEnable: Boolean)
    fun showShimmer()
    fun showShine()
    fun exit()
}
