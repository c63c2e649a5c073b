package com.evtavio.sdk.utility

import com.evtavio.sdk.interfaces.utility.IMediaItem
import w1.z_2

class MediaItemImp : IMediaItem {
  override fun fromUri(uri: String): z_2 {
    return z_2.fromUri(uri)
  }

  /**
   * Builds a media item clipped to end at the given duration in milliseconds
   */
  override fun fromUriWithDuration(uri: String, duration: Long): z_2 {
    // The duration becomes the clip's end position, so 30000 stops playback 30 seconds into the
    // source.
    val clippingConfiguration = z_2.d_2.a_2()
      .setEndPositionMs(duration)
      .build()

    return z_2.c_2()
      .setUri(uri)
      .setClippingConfiguration(clippingConfiguration)
      .build()
  }
}
