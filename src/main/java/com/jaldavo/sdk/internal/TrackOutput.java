/*
 * Track output contract for ending tracks, opening a track by id and type, and setting a Format.
 * The NONE instance rejects every call with UnsupportedOperationException.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.Format;

public interface TrackOutput {

  void endTracks();

  TrackHandle track(int id, int type);

  void setFormat(Format format);

  public static final TrackOutput NONE = new TrackOutput() {
    @Override
    public void setFormat(Format format) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void endTracks() {
      throw new UnsupportedOperationException();
    }

    @Override
    public TrackHandle track(int id, int type) {
      throw new UnsupportedOperationException();
    }
  };


}
