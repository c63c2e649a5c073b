package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import io.bidmachine.media3.exoplayer.drm.DrmSession;

/** Holds a DRM session together with a format. */
public final class DrmSessionHolder {

  /**
   * Public mutable fields that callers set directly. Either may be null.
   */
  @Nullable public DrmSession drmSession;
  @Nullable public io.bidmachine.media3.common.a format;

  /** Clears the held DRM session and format. */
  public void clear() {
    drmSession = null;
    format = null;
  }
}
