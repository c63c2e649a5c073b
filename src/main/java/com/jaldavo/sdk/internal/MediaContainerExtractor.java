/*
 * Detects which of three bitstream readers fits the input and hands all reading to it. sniff and
 * read share sniffInternal, which parses the first page header and runs each reader's header check
 * on up to eight peeked bytes, storing the first match in reader. init must supply the TrackOutput
 * before read is called. On its first call, read creates one track, ends track setup and
 * initializes the chosen reader.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.ParserException;

import java.io.IOException;
import androidx.media3.extractor.PositionHolder;

public class MediaContainerExtractor implements ContainerExtractor {

  public static final ContainerExtractorFactory FACTORY = () -> new ContainerExtractor[] {new MediaContainerExtractor()};

  private TrackOutput output;
  private BitstreamReader reader;
  private boolean initialized;

  private static DataReader rewindBuffer(DataReader buffer) {
    // A verifyHeader call may move the position, so the scratch buffer is rewound before every
    // check.
    buffer.setPosition(0);
    return buffer;
  }

  private boolean sniffInternal(ExtractorInput2 input) throws IOException {
    PageHeader header = new PageHeader();
    // Only a page whose flags have bit 0x02 set is probed; any other page gives no match.
    if (header.populate(input, true)
        && (header.flags & 0x02) == 0x02) {
      // A body of 30 bytes peeks 8 bytes; a body of 5 bytes peeks 5.
      int length = Math.min(header.bodySize, 8);
      DataReader scratch = new DataReader(length);
      input.peekFully(scratch.getData(), 0, length);
      if (LeadingBitstreamReader.verifyHeader(rewindBuffer(scratch))) {
        reader = new LeadingBitstreamReader();
      } else if (VorbisReader.verifyHeader(rewindBuffer(scratch))) {
        reader = new VorbisReader();
      } else if (FallbackBitstreamReader.verifyHeader(rewindBuffer(scratch))) {
        reader = new FallbackBitstreamReader();
      } else {
        return false;
      }
      return true;
    }

    return false;
  }


  @Override
  public boolean sniff(ExtractorInput2 input) throws IOException {
    try {
      return sniffInternal(input);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  public void init(TrackOutput output) {
    this.output = output;
  }

  @Override
  public int read(ExtractorInput2 input, PositionHolder seekPosition) throws IOException {
    Assertions2.checkNotNull(output);
    if (reader == null) {
      if (!sniffInternal(input)) {
        throw ParserException.a("Failed to determine bitstream type", null);
      }
      // The sniffer peeks the first bytes of the input. Reset the peek position.
      input.resetPeekPosition();
    }
    if (!initialized) {
      // The track is set up and endTracks is called at once because no other track is added.
      OutputTrack trackOutput = output.track(0, 1);
      output.endTracks();
      reader.init(output, trackOutput);
      initialized = true;
    }
    return reader.read(input, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    if (reader != null) {
      reader.seek(position, timeUs);
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }
}
