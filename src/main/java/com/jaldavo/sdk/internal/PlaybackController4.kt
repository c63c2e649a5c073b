/*
 * Contract for driving the display of TournamentResultData, with start, pause, resume, stop and
 * reset hooks, an enable switch and a callback registered through setOnEndListener.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultData

internal interface PlaybackController4 {
    fun setData(data: TournamentResultData)
    fun onStart()
    fun onPause()
    fun onResume()
    fun setOnEndListener(onEnd: (() -> Unit))
    fun onStop()
    fun onReset()
    fun setEnabled(isEnable: Boolean)
}
