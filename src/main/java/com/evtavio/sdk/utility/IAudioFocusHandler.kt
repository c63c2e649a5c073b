/*
 * Requests and abandons audio focus for a listener, defaulting to the music stream and transient
 * gain, and returns an AudioManager result code.
 */
package com.evtavio.sdk.utility

import android.media.AudioManager

interface IAudioFocusHandler {
  fun requestAudioFocus(
      focusChangeListener:  AudioManager.OnAudioFocusChangeListener?,
      streamType: Int = AudioManager.STREAM_MUSIC,
      focusGain: Int = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
  ): Int
  fun abandonAudioFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener?):Int
}
