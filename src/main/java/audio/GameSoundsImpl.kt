package audio

import com.rentania.mpuzzle.android.RawResources

/**
 * Plays the reward cues through the music manager. Extract and receive cues request their
 * background sound first, then the effect.
 */
class GameSoundsImpl(private val musicManager: MusicManager2) : GameSounds {

    override fun playCoinsExtract() {
        musicManager.playSound(RawResources.game_reward_extract_bg)
        musicManager.playSound(RawResources.game_reward_coins_extract)
    }

    override fun playCoinsReceive() {
        playReceiveBackground()
        musicManager.playSound(RawResources.game_reward_coins_receive)
    }

    override fun playRewardAppear() = musicManager.playSound(RawResources.goals_reward_card_appear)

    override fun playSingleCardHide() = musicManager.playSound(RawResources.game_reward_card_hide_single)

    override fun playSingleCardShow() = musicManager.playSound(RawResources.game_reward_card_show_single)

    override fun playTicketsExtract() {
        musicManager.playSound(RawResources.game_reward_extract_bg)
        musicManager.playSound(RawResources.game_reward_tickets_extract)
    }

    override fun playTicketsReceive() {
        playReceiveBackground()
        musicManager.playSound(RawResources.game_reward_tickets_receive)
    }

    private fun playReceiveBackground() =
        musicManager.playRandomSound(RawResources.game_reward_receive_bg, RawResources.game_reward_receive_bg_2)
}
