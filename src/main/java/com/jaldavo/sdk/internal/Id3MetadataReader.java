/*
 * Peeks over back-to-back ID3 tags at the current input position, decodes only the first into
 * Metadata and skips the frames of later ones. At the end the peek position sits just past all
 * whole tags, and null is returned when the first header does not match.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class Id3MetadataReader {

  private final DataReader scratch;

  public Id3MetadataReader() {
    scratch = new DataReader(10);
  }

  @Nullable
  public Metadata readMetadata(ExtractorInput2 input, @Nullable Id3Decoder.FramePredicate id3FramePredicate)
      throws IOException {
    Metadata metadata = null;
    int totalMetadataLength = 0;
    while (true) {
      try {
        // An EOFException while peeking frame data further down is not caught and reaches the
        // caller.
        input.peekFully(scratch.getData(), 0, 10);
      } catch (EOFException e) {
        // If input has less than a full 10-byte header, ignore the rest.
        break;
      }
      scratch.setPosition(0);
      int headerData = scratch.readUnsignedInt24();
      if (headerData != 4801587) {
        // Not an ID3 tag.
        break;
      }
      scratch.skipBytes(3); // major version, minor version, flags.
      int framesLength = scratch.readSynchSafeInt();
      // Example: a synchsafe size field of 1000 gives a tag of 1010 bytes, header included.
      int id3Size = 10 + framesLength;
      if (metadata == null) {
        byte[] id3Data = new byte[id3Size];
        System.arraycopy(scratch.getData(), 0, id3Data, 0, 10);
        input.peekFully(id3Data, 10, framesLength);
        metadata = new Id3Decoder(id3FramePredicate).decode(id3Data, id3Size);
      } else {
        input.advancePeekPosition(framesLength);
      }
      totalMetadataLength += id3Size;
    }

    // Resetting and then advancing by the summed size leaves the peek position after every tag
    // read, whatever was peeked in the loop.
    input.resetPeekPosition();
    input.advancePeekPosition(totalMetadataLength);
    return metadata;
  }
}
