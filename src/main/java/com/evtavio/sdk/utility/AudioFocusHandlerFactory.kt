/*
 * Picks the audio focus handler for the running Android version: API 26 and up get the Oreo
 * handler with the request builder, older versions get one built from the AudioManager alone.
 */
package com.evtavio.sdk.utility

import android.media.AudioManager
import android.os.Build
import com.evtavio.sdk.interfaces.utility.IAudioFocusRequestBuilder

object AudioFocusHandlerFactory {
    fun createHandler(
        audioManager: AudioManager?,
        audioFocusRequestBuilder: IAudioFocusRequestBuilder
    ): IAudioFocusHandler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoAudioFocusHandler(audioManager, audioFocusRequestBuilder)
        } else {
            PreOreoAudioFocusHandler(audioManager)
        }
    }
}
