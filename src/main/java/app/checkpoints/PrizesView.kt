/*
 * Describes the screen contract for a checkpoint's prizes: showing them with sound from an
 * optional start point, paying out coin prizes from a card, and stopping animations.
 */
package app.checkpoints

import app.collectevent.prize.CollectEventPrize
import app.collectevent.prize.CollectEventPrizeCoins
import audio.MusicManager2
import com.rentania.utils.Position

interface PrizesView {
    fun displayPrizes(checkpointNumber: Int,
                      prizes: List<CollectEventPrize>,
                      musicManager: MusicManager2,
                      initialPoint: Position?)
    fun takeCoinsFromCard(cardIndex: Int,
                          prize: CollectEventPrizeCoins)
    fun cancelAnimations()
    /**
     * Takes the coin total to show in the top bar.
     */
    fun updateTopBarCoins(coins: Int)
}
