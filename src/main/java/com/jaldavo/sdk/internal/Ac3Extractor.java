/*
 * Detects and parses raw AC-3 audio streams. sniff() skips any leading ID3 tags and accepts the
 * input only after four sync frames in a row. initOutput() wires the single Ac3Reader track to the
 * output and declares the stream unseekable, and readSample() then feeds the reader chunks of up
 * to 2786 bytes. The started flag makes packetStarted() go out once before the first consume(),
 * and seek() clears it so the next read sends it again.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.PositionHolder;

public final class Ac3Extractor implements Extractor {
  public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new Ac3Extractor()};

  private final Ac3Reader ac3Reader = new Ac3Reader("audio/ac3");
  private final ByteReader buffer = new ByteReader(2786);

  private boolean started;

  @Override
  public boolean sniff(InputReader input) throws IOException {
    ByteReader scratch = new ByteReader(10);
    int startPos = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, 10);
      scratch.setPosition(0);
      // 4801587 is the "ID3" tag.
      if (scratch.readInt24() != 4801587) {
        break;
      }
      scratch.skip(3);
      // The four size bytes carry 7 bits each, so a tag whose body is 100 bytes moves startPos by
      // 110, counting its 10-byte header.
      int length = scratch.readSynchsafeInt();
      startPos += 10 + length;
      input.advancePeekPosition(length);
    }
    input.resetPeekPosition();
    input.advancePeekPosition(startPos);

    int headerPos = startPos;
    int validFramesCount = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, 6);
      scratch.setPosition(0);
      int syncBytes = scratch.readUnsignedShort();
      // 2935 (0x0B77) is the AC-3 sync word.
      if (syncBytes != 2935) {
        // This isn't an AC3 header, so restart the search.
        input.resetPeekPosition();
        headerPos++;
        // Scanning stops after 8192 one-byte shifts past startPos, and every mismatch also resets
        // the run of valid frames to zero.
        if (headerPos - startPos >= 8192) {
          return false;
        }
        input.advancePeekPosition(headerPos);
        validFramesCount = 0;
      } else {
        // This is an AC3 header.
        validFramesCount++;
        if (validFramesCount >= 4) {
          return true;
        }

        int frameSize = Ac3Util.getAc3SyncframeSize(scratch.getData());
        if (frameSize == -1) {
          return false;
        }

        // Six header bytes were already peeked, so this jumps to where the next frame's sync word
        // should start.
        input.advancePeekPosition(frameSize - 6);
      }
    }
  }

  // Extractor implementation.

  @Override
  public void initOutput(ResponseHandler output) {
    ac3Reader.init(output, new Transport.TrackIdGenerator(0, 1));
    output.endTracks();
    // Unknown duration.
    output.setSeekMap(new SeekMap.Unseekable(-9223372036854775807L));
  }

  @Override
  public int readSample(InputReader input, PositionHolder seekPosition)
          throws IOException {
    int bytesRead = input.read(buffer.getData(), 0, 2786);
    if (bytesRead == -1) {
      return -1;
    }

    buffer.setPosition(0);
    buffer.setLimit(bytesRead);

    if (!started) {
      // Pass data to the reader as though it's contained within a single infinitely long packet.
      // Flag 4 marks a key frame.
      ac3Reader.packetStarted(/* pesTimeUs= */ 0, 4);
      started = true;
    }
    ac3Reader.consume(buffer);
    return 0;
  }

  @Override
  public void seek(long position, long timeUs) {
    started = false;
    ac3Reader.seek();
  }

  @Override
  public void release() {
    // Do nothing
  }
}
