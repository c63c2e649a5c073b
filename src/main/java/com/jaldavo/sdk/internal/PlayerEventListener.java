/*
 * Listener interface with two callbacks: one for a track change and one for a generic event.
 */
package com.jaldavo.sdk.internal;

public interface PlayerEventListener {

  void onTrackChanged(
      BN4 timestampAdjuster,
      c51 trackOutput,
      nW4.d trackIdGenerator
  );

  void onEvent(T53 data);
}
