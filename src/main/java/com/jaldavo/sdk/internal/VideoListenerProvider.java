/*
 * Function that ignores its arguments and returns the listener currently held by SAVideoAd; invoke
 * only forwards to apply.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SAVideoAd;

public final class VideoListenerProvider implements ArgumentFunction {
  public final VideoAdSource source;

  public VideoListenerProvider(VideoAdSource source) {
    this.source = source;
  }

  @Override
  public final Object invoke(ArrayList list, Callback6 callback) {
    return apply(list, callback);
  }

  public final Object apply(ArrayList list, Callback6 callback) {
    VideoAdSource unitySARewardedVideoListener = this.source;
    // Throws NullPointerException if source is null, before the listener is read.
    unitySARewardedVideoListener.getClass();
    return SAVideoAd.getListener();
  }
}
