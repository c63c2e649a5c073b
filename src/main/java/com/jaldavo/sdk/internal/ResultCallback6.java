/*
 * Callback interface that reports either a named result with a playback listener, or a
 * cancellation.
 */
package com.jaldavo.sdk.internal;

public interface ResultCallback6 {

  void onResult(String eventName, PlaybackEventListener playbackEventListener);

  void onCancel();
}
