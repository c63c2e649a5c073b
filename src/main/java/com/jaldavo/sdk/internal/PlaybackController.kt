package com.jaldavo.sdk.internal

/**
 * Callers change playback only through play, pause and release; state is exposed read-only.
 */
internal interface PlaybackController {
    val isPlaying: Boolean
    val isSeekable: Boolean
    val isMuted: Boolean
    val isEnded: Boolean
    val position: Long
    val positionUpdates: Observable3<Long>
    fun play()
    fun pause()
    fun release()
}
