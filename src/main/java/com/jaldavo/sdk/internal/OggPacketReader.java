/*
 * Assembles Ogg packets: it reads each page header, then follows lacing values to copy one
 * packet's segments into a reusable payload buffer, crossing pages when a packet continues.
 * currentSegment keeps the position within a page between calls, so the next readPacket resumes
 * mid-page.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.util.Arrays;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;

final class OggPacketReader {

  private final OggPageHeader pageHeader = new OggPageHeader();
  /**
   * 255 segments of up to 255 bytes give 65025 bytes, one full page payload.
   */
  private final ByteReader payloadBuffer =
      new ByteReader(new byte[255 * 255], /* limit= */ 0);

  private int currentSegment = -1;
  private boolean packetComplete;
  private int lacingCursor;

  public OggPageHeader getPageHeader() {
    return pageHeader;
  }

  public ByteReader getPayloadBuffer() {
    return payloadBuffer;
  }

  public boolean readPacket(ExtractorInput input)
      throws IOException {
    Assertions.checkArgument(input != null);
    // A whole packet left by the previous call is discarded here, so callers must consume it
    // before calling again.
    if (packetComplete) {
      packetComplete = false;
      payloadBuffer.setPosition(0);
      payloadBuffer.setLimit(0);
    }

    while (!packetComplete) {
      if (currentSegment < 0) {
        if (!pageHeader.readHeader(input)) {
          return false;
        }
        if (!pageHeader.readPage(input, true)) {
          return false;
        }
        int segmentNumber = 0;
        int totalSize = pageHeader.payloadSize;
        if ((pageHeader.headerFlags & 0x01) == 0x01
            && payloadBuffer.getLimit() == 0) {
          totalSize += readPacketSize(0);
          segmentNumber = lacingCursor;
        }
        if (!ExtractorUtils.skipFully(input, totalSize)) {
          return false;
        }
        currentSegment = segmentNumber;
      }

      int size = readPacketSize(currentSegment);
      int segmentCount = currentSegment + lacingCursor;
      if (size > 0) {
        payloadBuffer.ensureCapacity(payloadBuffer.getLimit() + size);
        if (!ExtractorUtils.readFully(input, payloadBuffer.getData(),
            payloadBuffer.getLimit(), size)) {
          return false;
        }
        payloadBuffer.setLimit(payloadBuffer.getLimit() + size);
        // A last lacing value of 255 means the packet goes on into the next segment or page.
        packetComplete = pageHeader.lacingValues[segmentCount - 1] != 255;
      }
      if (segmentCount == pageHeader.segmentCount) {
        segmentCount = -1;
      }
      currentSegment = segmentCount;
    }

    return true;
  }

  public void reset() {
    pageHeader.reset();
    payloadBuffer.setPosition(0);
    payloadBuffer.setLimit(0);
    currentSegment = -1;
    packetComplete = false;
  }

  public void ensurePayloadCapacity() {
    // Shrinks a grown array back to 65025 bytes unless the limit needs more; a 70000-byte array
    // with limit 1000 becomes 65025 long.
    if (payloadBuffer.getData().length == 65025) {
      return;
    }
    payloadBuffer.setData(Arrays.copyOf(payloadBuffer.getData(),
        Math.max(65025, payloadBuffer.getLimit())), payloadBuffer.getLimit());
  }

  /**
   * Sums lacing values from firstSegmentIndex until one is below 255 or the page ends, leaving the
   * count used in lacingCursor; 255, 255, 10 give 520 and a cursor of 3.
   */
  private int readPacketSize(int firstSegmentIndex) {
    lacingCursor = 0;
    int size = 0;
    int val;
    do {
      if (firstSegmentIndex + lacingCursor >= pageHeader.segmentCount) {
        break;
      }
      val = pageHeader.lacingValues[firstSegmentIndex + lacingCursor++];
      size += val;
    } while (val == 255);
    return size;
  }
}
