/*
 * Contract for a controller that turns live offset and buffered position into an adjusted playback
 * speed.
 */
package com.jaldavo.sdk.internal;

public interface PlaybackSpeedController {

  void setListener(PlayerCore.Listener listener);

  void setTargetLiveOffsetOverrideUs(long targetLiveOffsetOverrideUs);

  void notifyRebuffer();

  long getTargetLiveOffsetUs();

  float getAdjustedPlaybackSpeed(long liveOffsetUs, long bufferedPositionUs);
}
