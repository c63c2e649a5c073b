/*
 * Declares frame input: an input Surface, frame queueing, a pending-frame count, frame
 * registration and flushing.
 */
package com.jaldavo.sdk.internal;

import android.view.Surface;

import java.util.List;

public interface VideoFrameInput {
  interface Listener {

  }

  Surface getInputSurface();

  void queueInputFrame(int type, io.bidmachine.media3.common.a format,
      List<Object> values, long time);

  int getPendingInputFrameCount();

  boolean registerInputFrame();

  void flush();
}
