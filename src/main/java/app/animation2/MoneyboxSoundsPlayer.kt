/*
 * Maps each moneybox sound event onto a fixed raw sound resource, played through the music
 * manager.
 */
package app.animation2

import audio.MusicManager2
import audio.SoundPlayListener
import com.rentania.mpuzzle.android.RawResources

class MoneyboxSoundsPlayer(val musicManager: MusicManager2) : MoneyboxSoundsProvider {
    override fun playCardAppearance() {
        musicManager.playSound(RawResources.pig_card_appear)
    }

    override fun playPigAppearance() {
        musicManager.playSound(RawResources.pig_appear)
    }

    override fun playPigDisappear() {
        musicManager.playSound(RawResources.pig_disappear)
    }

    override fun playCoinIn() {
        musicManager.playSound(RawResources.pig_coin_in_loop)
    }

    override fun playCoinOut()  {
        musicManager.playSound(RawResources.pig_coin_out_loop)
    }

    override fun playCoinLast() {
        musicManager.playSound(RawResources.pig_coin_in_last)
    }

    override fun playProgressAnimationSound(listener: SoundPlayListener?) {
        // Only this sound passes the extra true argument and a listener; the listener is how the
        // caller receives the stream id that stopping needs.
        musicManager.playSound(RawResources.pig_counter_loop, true, listener)
    }

    override fun stopProgressAnimationSound(playedStreamId: Int) {
        // Stops by stream id through the sound manager, not by resource, so only the reported
        // stream ends.
        musicManager.getSoundManager().stopSound(playedStreamId)
    }
}
