/*
 * Moves click tracking onto the main thread by posting the inherited trackClick to a Handler bound
 * to the main looper.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadDispatcher extends ClickTrackingHandler {
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * The post returns at once, so the tracking runs later, even when this method is called on the
   * main thread.
   */
  @Override
  protected void trackClick(TriStateButton button) {
    mainHandler.post(new Runnable() {
          @Override
          public void run() {MainThreadDispatcher.super.trackClick(button);}
        });
  }
}
