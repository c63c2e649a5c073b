/*
 * Returns a fresh AudioFocusRequest builder on each call, already set to request transient focus
 * and wired to the given listener; callers finish and build it, and it needs API 26 or higher.
 */
package com.evtavio.sdk.utility

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.evtavio.sdk.interfaces.utility.IAudioFocusRequestBuilder

class AudioFocusRequestBuilderWrapper : IAudioFocusRequestBuilder {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun setOnAudioFocusChangeListener(listener: AudioManager.OnAudioFocusChangeListener): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setOnAudioFocusChangeListener(listener)
    }
}
