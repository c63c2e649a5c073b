package audio

import androidx.media3.exoplayer.ExoPlayer
import java.io.File

/**
 * The music and sound controller as the app sees it; MusicManager is the one implementation.
 */
interface MusicManager2 {
    fun releaseMusic()
    fun playGameMusic(allowSame: Boolean)
    fun clearLastMusicIndex()
    fun getSoundManager(): SoundPlayer
    fun isEnabledMusic(): Boolean
    fun isEnabledSound(): Boolean
    fun onResume()
    fun pauseMusic()
    fun playClick()
    fun playClickClose()
    fun playCoinFlyFinished(coinIndex: Int, coinsCount: Int)
    fun playConnect()
    fun playDefaultPopup()
    fun playMenuMusic()
    fun playRandomSound(vararg pIds: Int)
    fun playRotate()
    fun playSound(pId: Int)
    fun playSound(pId: Int, loop: Boolean, listener: SoundPlayListener?)
    fun playSound(file: File?)
    fun registerAmbientMusicDelegate(priority: Int, delegate: AmbientMusicListener)
    fun unregisterAmbientMusicDelegate(delegate: AmbientMusicListener)
    fun setEnabledMusic(pSettingsSound: Boolean)
    fun setSoundEnabled(isEnabled: Boolean)
    fun startMusic(pId: String, repeat: Boolean): ExoPlayer?
    fun startMusic(pId: Int, repeat: Boolean): ExoPlayer?
    fun startMusicSmoothly(pId: Int, repeat: Boolean, releasePrevious: Boolean)
    fun startMusicSmoothly(pId: String, repeat: Boolean, releasePrevious: Boolean)
    fun stopMusic()
}
