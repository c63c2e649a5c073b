/*
 * Declares a frame processor as a VideoSink2 that can also take a timestamp. It comes with a
 * Factory that reports whether it can be used and builds processors from a context, stream
 * metadata, colour info, a listener, an executor, a video graph, a list of transformations and a
 * start time.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import io.bidmachine.media3.common.VideoFrameProcessingException;

import java.util.List;
import java.util.concurrent.Executor;

public interface VideoFrameProcessor extends VideoSink2 {

  interface Factory {
    boolean isAvailable();

    /**
     * Construction may fail with VideoFrameProcessingException, which callers must handle. The
     * transformations list is typed as List of Object, so this signature places no limit on
     * element types.
     */
    VideoFrameProcessor create(
        Context context,
        VideoFrameMetadata metadata,
        ColorInfo colorInfo,
        Listener listener,
        Executor executor,
        VideoGraph videoGraph,
        List<Object> transformations,
        long startTimeUs
    ) throws VideoFrameProcessingException;
  }

  /**
   * The value is passed in microseconds of presentation time, as the parameter name states.
   */
  void setTimestamp(long presentationTimeUs);
}
