/*
 * onRequest must run first. It keeps the timestamp adjuster, prepares the id generator and opens a
 * track of type 5, then sets that track's format from the language and codec id. Each onResult
 * then writes all remaining input bytes as one sample at the adjuster's last adjusted time.
 */
package com.jaldavo.sdk.internal;

/**
 * Writes each received payload as one key-frame sample on its own output track.
 */
public final class ExoTrackWriter implements RequestCallback {


  private TimestampAdjuster timestampAdjuster;
  private CaptionTrackOutput captionTrackOutput;

  private io.bidmachine.media3.common.a format;

  public ExoTrackWriter(String codecId, String language) {
    format = new io.bidmachine.media3.common.a.b().U(language).u0(codecId).N();
  }

  @Override
  public void onRequest(TimestampAdjuster timestampAdjuster, ResponseHandler trackOutput, Transport.Options trackIdGenerator) {
    this.timestampAdjuster = timestampAdjuster;
    trackIdGenerator.prepare();
    captionTrackOutput = trackOutput.track(trackIdGenerator.getTrackId(), 5);
    captionTrackOutput.setFormat(format);
  }

  @Override
  public void onResult(ByteReader input) {
    flushOutputs();

    // If either timestamp value is unset, the payload is skipped and its bytes are not read.
    long sampleTimeUs = timestampAdjuster.getLastAdjustedTimestamp();

    long subsampleOffsetUs = timestampAdjuster.getTimestampOffset();

    // -9223372036854775807L marks an unset time
    if (sampleTimeUs != -9223372036854775807L && subsampleOffsetUs != -9223372036854775807L) {
      // The format is rebuilt through y0 and sent again only when the offset differs from the
      // stored field t. Payloads that repeat the same offset therefore do not resend the format.
      if (subsampleOffsetUs != format.t) {
        format = format.b().y0(subsampleOffsetUs).N();
        captionTrackOutput.setFormat(format);
      }

      // The whole remaining input becomes one sample, and the same size goes to both sampleData
      // and sampleMetadata.
      int sampleSize = input.bytesLeft();
      captionTrackOutput.sampleData(input, sampleSize);

      captionTrackOutput.sampleMetadata(
              sampleTimeUs,
              1,
              sampleSize,
              0,
              null
      );
    }
  }

  // Both outputs must have been set by onRequest.
  private void flushOutputs() {
    NullChecks.checkNotNull(timestampAdjuster);
    StateChecks.checkStateNotNull(captionTrackOutput);
  }


}
