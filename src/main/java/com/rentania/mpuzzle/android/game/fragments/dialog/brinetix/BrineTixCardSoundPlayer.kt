/*
 * Plays reward-card sound effects through the music manager it is given, as the implementation of
 * the card sound hooks. Explosion and opening each map to one fixed sound, while show and hide
 * pick from a per-position table whose closing sound is kept for the final card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import audio.MusicManager2
import brinetix.res.BrineTixAnimations

class BrineTixCardSoundPlayer(
        val musicManager: MusicManager2) : BrineTixCardSounds {

    companion object {

        /**
         * Indexed by card position; the last entry is the closing sound, and hideSounds uses the
         * same layout.
         */
        private val showSounds = intArrayOf(
                BrineTixAnimations.game_reward_card_show_0,
                BrineTixAnimations.game_reward_card_show_1,
                BrineTixAnimations.game_reward_card_show_2,
                BrineTixAnimations.game_reward_card_show_3,
                BrineTixAnimations.game_reward_card_show_last
        )

        private val hideSounds = intArrayOf(
                BrineTixAnimations.game_reward_card_hide_0,
                BrineTixAnimations.game_reward_card_hide_1,
                BrineTixAnimations.game_reward_card_hide_2,
                BrineTixAnimations.game_reward_card_hide_3,
                BrineTixAnimations.game_reward_card_hide_last
        )

    }

    override fun playCardExplosion() {
        musicManager.playSound(BrineTixAnimations.game_reward_card_explosion)
    }

    override fun playCardHide(index: Int, count: Int) {
        when {
            // Every card but the final one uses its own index: with count 3, indexes 0 and 1 play
            // hide_0 and hide_1, and index 2 plays hide_last.
            index < (count - 1) -> {
                musicManager.playSound(hideSounds[index])
            }
            else -> {
                musicManager.playSound(hideSounds.last())
            }
        }
    }

    override fun playCardOpening() {
        musicManager.playSound(BrineTixAnimations.game_reward_card_opening)
    }

    override fun playCardShow(index: Int, count: Int) {
        when {
            index < (count - 1) -> {
                musicManager.playSound(showSounds[index])
            }
            else -> {
                musicManager.playSound(showSounds.last())
            }
        }
    }

}
