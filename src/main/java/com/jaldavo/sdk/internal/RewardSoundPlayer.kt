/*
 * Plays reward-screen sounds through a MusicManager. Extract sounds come with a fixed extract
 * background track, and receive sounds come with one of the tracks in rewardBackgrounds, chosen at
 * random. Card and goals sounds play alone. Each background is started just before its effect, in
 * the same call.
 */
package com.jaldavo.sdk.internal

import audio.GameSounds

class RewardSoundPlayer(private val musicManager: MusicManager) : GameSounds {

    override fun playGoalsCardAppear() =
        musicManager.play(MusicTrackRes.goals_reward_card_appear)

    override fun playCoinsExtract() {
        playExtractBackground()
        musicManager.play(MusicTrackRes.game_reward_coins_extract)
    }

    override fun playCoinsReceive() {
        playRandomBackground()
        musicManager.play(MusicTrackRes.game_reward_coins_receive)
    }

    override fun playCardShow() =
        musicManager.play(MusicTrackRes.game_reward_card_show_single)

    override fun playCardHide() =
        musicManager.play(MusicTrackRes.game_reward_card_hide_single)

    override fun playTicketsExtract() {
        playExtractBackground()
        musicManager.play(MusicTrackRes.game_reward_tickets_extract)
    }

    override fun playTicketsReceive() {
        playRandomBackground()
        musicManager.play(MusicTrackRes.game_reward_tickets_receive)
    }

    private fun playExtractBackground() =
        musicManager.play(MusicTrackRes.game_reward_extract_bg)

    /**
     * The bound passed to nextInt is the array size, so a track added to rewardBackgrounds joins
     * the choice without changing this line.
     */
    private fun playRandomBackground() =
        musicManager.play(rewardBackgrounds[RandomSource.Default.nextInt(rewardBackgrounds.size)])

    companion object {
        // This array must stay non-empty, because an index is drawn from it on every receive
        // sound.
        private val rewardBackgrounds = intArrayOf(
            MusicTrackRes.game_reward_receive_bg, MusicTrackRes.game_reward_receive_bg_2
        )
    }
}
