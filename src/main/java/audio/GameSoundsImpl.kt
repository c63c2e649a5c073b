package audio

import com.rentania.mpuzzle.android.R

/**
 * Plays the reward cues through the music manager. Extract and receive cues request their
 * background sound first, then the effect.
 */
class GameSoundsImpl(private val musicManager: MusicManager2) : GameSounds {

    override fun playCoinsExtract() {
        musicManager.playSound(R.raw.game_reward_extract_bg)
        musicManager.playSound(R.raw.game_reward_coins_extract)
    }

    override fun playCoinsReceive() {
        playReceiveBackground()
        musicManager.playSound(R.raw.game_reward_coins_receive)
    }

    override fun playRewardAppear() = musicManager.playSound(R.raw.goals_reward_card_appear)

    override fun playSingleCardHide() = musicManager.playSound(R.raw.game_reward_card_hide_single)

    override fun playSingleCardShow() = musicManager.playSound(R.raw.game_reward_card_show_single)

    override fun playTicketsExtract() {
        musicManager.playSound(R.raw.game_reward_extract_bg)
        musicManager.playSound(R.raw.game_reward_tickets_extract)
    }

    override fun playTicketsReceive() {
        playReceiveBackground()
        musicManager.playSound(R.raw.game_reward_tickets_receive)
    }

    private fun playReceiveBackground() =
        musicManager.playRandomSound(R.raw.game_reward_receive_bg, R.raw.game_reward_receive_bg_2)
}
