package com.evtavio.sdk.interfaces.managers

import androidx.media3.common.Player

/**
 * Interface for the ExoPlayer view.
 */
internal interface IExoPlayerView {
    /**
     * Sets the player associated with this view.
     *
     * @param player The player instance to be set.
     */
    fun setPlayer(player: Player)
}
