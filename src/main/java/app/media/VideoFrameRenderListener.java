package app.media;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

/** Notified when a video frame is about to be rendered. */
public interface VideoFrameRenderListener {

  /**
   * mediaFormat may be null, so check it before use; format carries no such mark.
   */
  void onVideoFrameAboutToBeRendered(
      long presentationTimeUs,
      long releaseTimeNs,
      io.bidmachine.media3.common.a_2 format,
      @Nullable MediaFormat mediaFormat);
}
