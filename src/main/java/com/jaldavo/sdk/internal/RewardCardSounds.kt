/*
 * Turns list update callbacks into reward-card sounds played through the SoundManager: an opening
 * sound on change, a positional show or hide sound on insert or removal, and an explosion on
 * completion.
 */
package com.jaldavo.sdk.internal

internal class RewardCardSounds(private val musicManager: SoundManager) : ListUpdateListener {

    companion object {
        private val SHOW_SOUNDS = intArrayOf(
            BrineTixCardStrings.game_reward_card_show_0,
            BrineTixCardStrings.game_reward_card_show_1,
            BrineTixCardStrings.game_reward_card_show_2,
            BrineTixCardStrings.game_reward_card_show_3,
            BrineTixCardStrings.game_reward_card_show_last
        )

        private val HIDE_SOUNDS = intArrayOf(
            BrineTixCardStrings.game_reward_card_hide_0,
            BrineTixCardStrings.game_reward_card_hide_1,
            BrineTixCardStrings.game_reward_card_hide_2,
            BrineTixCardStrings.game_reward_card_hide_3,
            BrineTixCardStrings.game_reward_card_hide_last
        )
    }

    override fun onChanged() {
        musicManager.playSound(BrineTixCardStrings.game_reward_card_opening)
    }

    /**
     * Each position before the final one plays its own entry; the final one plays the last entry,
     * so with count 3, indexes 0 and 1 play show_0 and show_1 and index 2 plays show_last.
     */
    override fun onInserted(index: Int, count: Int) {
        if (index < count - 1) {
            musicManager.playSound(SHOW_SOUNDS[index])
        } else {
            musicManager.playSound(SHOW_SOUNDS.last())
        }
    }

    /**
     * Chooses hide sounds by the same rule as onInserted.
     */
    override fun onRemoved(index: Int, count: Int) {
        if (index < count - 1) {
            musicManager.playSound(HIDE_SOUNDS[index])
        } else {
            musicManager.playSound(HIDE_SOUNDS.last())
        }
    }

    override fun onCompleted() {
        musicManager.playSound(BrineTixCardStrings.game_reward_card_explosion)
    }
}
