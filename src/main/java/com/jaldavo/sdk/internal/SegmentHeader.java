/*
 * Builds one segment header from a DataReader, starting with a flag word read by q(). Bit 1
 * selects a time value, bit 2 a position, bit 4 a table of 100 sample offsets, and bit 8 a V(4)
 * call. Fields whose bit is clear become -1 or null. When the reader's a() is at least 24, a
 * packed value is split into two 12-bit side fields. getDurationUs turns the time value into a
 * duration using the stored timeline info.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;

final class SegmentHeader {

  public final mD2.a timelineInfo;
  public final long timeValue;
  public final long position;

  @Nullable
  public final long[] sampleOffsets;

  public final int sideInfoA;
  public final int sideInfoB;
  private SegmentHeader(mD2.a timelineInfo,
      long timeValue,
      long position,
      @Nullable long[] sampleOffsets,
      int sideInfoA,
      int sideInfoB) {
    this.timelineInfo = new mD2.a(timelineInfo);
    this.timeValue = timeValue;
    this.position = position;
    this.sampleOffsets = sampleOffsets;
    this.sideInfoA = sideInfoA;
    this.sideInfoB = sideInfoB;
  }

  public static SegmentHeader parseHeader(mD2.a timelineInfo, DataReader segmentIndexData) {
    int flags = segmentIndexData.q();
    // The time value is read as an int and widened to long, so -1 marks it as missing.
    int timeValue = (flags & 1) != 0 ? segmentIndexData.L() : -1;
    long position = (flags & 2) != 0 ? segmentIndexData.J() : -1;
    long[] sampleOffsets;
    if ((flags & 4) == 4) {
      // The offset table always has exactly 100 entries, each filled by one H() call.
      sampleOffsets = new long[100];
      for (int i = 0; i < sampleOffsets.length; i++) {
        sampleOffsets[i] = segmentIndexData.H();
      }
    } else {
      sampleOffsets = null;
    }
    if ((flags & 8) != 0) {
      segmentIndexData.V(4);
    }
    int sideInfoA;
    int sideInfoB;
    if (segmentIndexData.a() >= 24) {
      segmentIndexData.V(21);
      int buffer = segmentIndexData.K();
      // Example: a packed value of 0x123456 gives sideInfoA 0x123 and sideInfoB 0x456.
      sideInfoA = (buffer & 0xFFF000) >> 12;
      sideInfoB = (buffer & 0x000FFF);
    } else {
      sideInfoA = -1;
      sideInfoB = -1;
    }
    return new SegmentHeader(timelineInfo, timeValue, position, sampleOffsets, sideInfoA, sideInfoB);
  }

  public long getDurationUs() {
    // An unknown or empty time value yields the "unset" time marker.
    if (timeValue == -1 || timeValue == 0) {
      return -9223372036854775807L;
    }

    // timeValue is a long, so the product with timelineInfo.g is computed in 64-bit arithmetic,
    // and 1 is subtracted from that product rather than from timeValue.
    return Util.U0(timeValue * timelineInfo.g - 1, timelineInfo.d);
  }
}
