package com.jaldavo.sdk.internal;

import io.bidmachine.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * Source of media data for read operations.
 */
public interface SampleStream {
  /* Data Access */

  int readData(
          DrmSessionHolder formatHolder,
          DecoderInputBuffer buffer,
          int readFlags
  );

  /* Position Control */

  int skipData(long positionUs);

  /* Status Checks */

  boolean isReady();

  void maybeThrowError() throws IOException;
}
