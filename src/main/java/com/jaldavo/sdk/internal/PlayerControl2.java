/*
 * Exposes db3 playback parameters and a position; isEnded reports false unless overridden.
 */
package com.jaldavo.sdk.internal;

public interface PlayerControl2 {

  void setPlaybackParameters(db3 playbackParameters);

  db3 getPlaybackParameters();

  long getPositionUs();

  default boolean isEnded() {
    return false;
  }
}
