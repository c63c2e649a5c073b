/*
 * Internal contract for a media player: state flags, position, an Observable of position updates,
 * and play, pause and release.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable

internal interface PlaybackController {
    val isPlaying: Boolean
    val isSeekable: Boolean
    val isMuted: Boolean
    val isEnded: Boolean
    val position: Long
    val positionUpdates: Observable<Long>
    fun play()
    fun pause()
    fun release()
}
