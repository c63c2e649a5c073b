package com.evtavio.sdk.utility

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED
import android.media.AudioManager.OnAudioFocusChangeListener
import com.evtavio.sdk.interfaces.utility.IAudioFocusRequestBuilder

/**
 * Holds a single AudioFocusRequest for its lifetime, shared by request and abandon calls.
 */
class OreoAudioFocusHandler(
    private val audioManager: AudioManager?,
    private val audioFocusRequestBuilder: IAudioFocusRequestBuilder
): IAudioFocusHandler {
    private var audioFocusRequest: AudioFocusRequest? = null

    /***
     * Notifies the audio service that an application needs to obtain the device's audio playback focus
     *
     * [audioManager] is the System's Audio Service system.
     * [focusChangeListener] is the listener to observe changes in the focus status.
     * [streamType] is the audio stream identifier for which audio is to be played.
     * [focusGain] indicates the duration of audio stream focus intended.
     ***/
    override fun requestAudioFocus(
        focusChangeListener: OnAudioFocusChangeListener?,
        streamType: Int,
        focusGain: Int
    ): Int {
        // Fails before any request is built when there is no audio manager or no listener.
        if (audioManager == null || focusChangeListener == null) return AUDIOFOCUS_REQUEST_FAILED

        return try {
            // The request is built once and reused, so the listener given on the first call stays
            // attached. Later listeners do not replace it.
            if (audioFocusRequest == null) {
                audioFocusRequest =
                    audioFocusRequestBuilder.setOnAudioFocusChangeListener(focusChangeListener).build()
            }

            // Passes through the system result, which may be granted, delayed or failed.
            audioFocusRequest?.let { r ->
                return audioManager.requestAudioFocus(r)
            } ?: kotlin.run { AUDIOFOCUS_REQUEST_FAILED }

        } catch (e: Exception) {
            AUDIOFOCUS_REQUEST_FAILED
        }
    }

    /***
     * Notifies the audio service that an application is no longer focusing on audio stream(s)
     * for which it was previously requesting focus to stop.
     ***/
    override fun abandonAudioFocus(focusChangeListener: OnAudioFocusChangeListener?): Int {
        // Nothing can be abandoned until a request has been built by requestAudioFocus.
        if (audioManager == null || audioFocusRequest == null) return AUDIOFOCUS_REQUEST_FAILED

        return try {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            } ?: kotlin.run { AUDIOFOCUS_REQUEST_FAILED }
        } catch (e: Exception) {
            AUDIOFOCUS_REQUEST_FAILED
        }
    }
}
