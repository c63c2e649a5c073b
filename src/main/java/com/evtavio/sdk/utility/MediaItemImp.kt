package com.evtavio.sdk.utility

import com.evtavio.sdk.interfaces.utility.IMediaItem
import androidx.media3.common.MediaItem

class MediaItemImp : IMediaItem {
  override fun fromUri(uri: String): MediaItem {
    return MediaItem.fromUri(uri)
  }

  /**
   * Builds a media item clipped to end at the given duration in milliseconds
   */
  override fun fromUriWithDuration(uri: String, duration: Long): MediaItem {
    // The duration becomes the clip's end position, so 30000 stops playback 30 seconds into the
    // source.
    val clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
      .setEndPositionMs(duration)
      .build()

    return MediaItem.Builder()
      .setUri(uri)
      .setClippingConfiguration(clippingConfiguration)
      .build()
  }
}
