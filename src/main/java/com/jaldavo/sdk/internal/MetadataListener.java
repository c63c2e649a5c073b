package com.jaldavo.sdk.internal;

import androidx.media3.common.Metadata;

/**
 * Receiver for media3 Metadata as it arrives.
 */
public interface MetadataListener {

  /**
   * Called when metadata is received.
   *
   * @param metadata The metadata.
   */
  void onMetadata(Metadata metadata);
}
