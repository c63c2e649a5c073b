/*
 * Reports and sets the music stream volume as a fraction of the stream's maximum step, so callers
 * work in 0 to 1 rather than device-specific steps.
 */
package com.evtavio.sdk.services

import android.media.AudioManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import kotlin.math.ceil

class VolumeService(private val audioManager: AudioManager, private val amDebug: IAMDebug) {
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    var currentVolume: Float = 0f
        get() {
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            // Guards against a zero maximum; for example, step 6 of 15 reads as 0.4.
            return if (maxVolume > 0) volume / maxVolume else 0f
        }
        private set
    fun setMinVolume(volumeThreshold: Float) {
        try {
            // Rounds up, so 0.5 of 15 steps is 7.5 and becomes step 8.
            val roundedVolume = ceil(volumeThreshold * maxVolume)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, roundedVolume.toInt(), 0)
        } catch (e: Exception) {
            amDebug.log("An error occurred while setting min device volume.")

        }

    }

}
