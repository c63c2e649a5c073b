/*
 * Callbacks for game progress: coin updates, checkpoints with their prizes, card selections and
 * the end of the game.
 */
package com.jaldavo.sdk.internal

import app.collectevent.prize.CollectEventPrize

interface GameEventListener2 {
    fun onCoinsUpdated(coins: Int)
    fun onCheckpointReached(
        checkpointNumber: Int,
        prizes: List<CollectEventPrize>,
        musicManager: SoundManager,
        initialPoint: Position?
    )

    fun onCardSelected(cardIndex: Int, prize: CardPrize)
    fun onFinished()
}
