/*
 * Contract for audio playback. It covers effects by id or name, files, coin sounds and music
 * tracks, with playback exposed through ExoPlayer. It also offers global enable, mute, pause,
 * resume and release controls. Asset lookup goes through SoundAssetResolver delegates, set singly
 * or added with an integer priority.
 */
package com.jaldavo.sdk.internal

import androidx.media3.exoplayer.ExoPlayer
import java.io.File

interface SoundManager {
    val isSoundEnabled: Boolean
    val downloadListener: DownloadListener

    fun setSettingsSound(pSettingsSound: Boolean)
    fun setSoundEnabled(isEnabled: Boolean)
    /**
     * Looping defaults to true, so one-shot sounds must pass false explicitly. The same holds for
     * repeat in the calls below.
     */
    fun playSound(pId: Int, loop: Boolean = true, listener: SoundEndListener? = null)
    fun playSoundByName(pId: String, repeat: Boolean = true, releasePrevious: Boolean = true)
    fun playFile(file: File?)
    fun playCoinSound(coinIndex: Int, coinsCount: Int)
    fun playMusicTrack(pId: Int, repeat: Boolean = true, releasePrevious: Boolean = true)
    fun stopSound(pId: Int)
    fun pause()
    fun release()
    fun stopMusic()
    fun restartMusic(allowSame: Boolean)
    fun onResume()
    fun mute()
    fun reset()
    fun resumeAll()
    fun pauseAll()
    fun getPlayer(pId: Int, repeat: Boolean): ExoPlayer?
    fun setDelegate(delegate: SoundAssetResolver)
    fun addDelegate(priority: Int, delegate: SoundAssetResolver)
}
