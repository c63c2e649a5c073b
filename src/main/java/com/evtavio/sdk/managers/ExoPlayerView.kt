/*
 * Wraps a Media3 PlayerView created from the given context and lets callers attach a Player to it
 * through IExoPlayerView.
 */
package com.evtavio.sdk.managers

import android.content.Context
import androidx.media3.ui.PlayerView
import com.evtavio.sdk.interfaces.managers.IExoPlayerView
import androidx.media3.common.Player

internal class ExoPlayerView(context: Context) : IExoPlayerView {

    private val playerView: PlayerView = PlayerView(context)

    override fun setPlayer(player: Player) {
        playerView.player = player
    }
}
