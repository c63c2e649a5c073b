package com.evtavio.sdk.interfaces.managers

import w1.J_2

/**
 * Interface for the ExoPlayer view.
 */
internal interface IExoPlayerView {
    /**
     * Sets the player associated with this view.
     *
     * @param player The player instance to be set.
     */
    fun setPlayer(player: J_2)
}
