/*
 * Seek map over a stream split into chunks, with each chunk's byte size, byte offset, duration and
 * start time held in parallel arrays indexed by chunk. A seek searches the start times for a chunk
 * and returns its offset as a seek point. When the target falls after that chunk's start, the next
 * chunk is also returned as a second point. The total duration is the last chunk's start plus its
 * duration.
 */
package com.jaldavo.sdk.internal;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public final class ChunkIndex implements SeekMap {
  public final int chunkCount;

  public final int[] sizes;
  public final long[] offsets;

  public final long[] durationsUs;

  private final long durationUs;
  public final long[] timesUs;

  public ChunkIndex(
      int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;

    // The chunk count comes from sizes alone, so the other three arrays must be at least as long.
    chunkCount = sizes.length;
    if (chunkCount > 0) {
      // Example: timesUs {0, 1000, 2000} with durationsUs {1000, 1000, 500} gives a duration of
      // 2000 + 500 = 2500; with no chunks the duration is 0.
      durationUs = durationsUs[chunkCount - 1] + timesUs[chunkCount - 1];
    } else {
      durationUs = 0;
    }
  }

  /**
   * Returns the index of the chunk corresponding to the given time.
   *
   * @param timeUs A time in microseconds.
   * @return The index of the chunk corresponding to the given time.
   */
  public int findChunkIndex(long timeUs) {
    return Util.binarySearch(timesUs, timeUs, true, true);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = findChunkIndex(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // A single point is returned when the chunk starts at or after the target, or when no later
    // chunk exists. Example: with timesUs {0, 1000, 2000}, a search for 1500 that yields index 1
    // gives a point at 1000, below 1500, so points at 1000 and 2000 are returned.
    if (seekPoint.timeUs >= timeUs || chunkIndex == chunkCount - 1) {
      return new SeekMap.SeekPoints(seekPoint);
    } else {
      SeekPoint nextSeekPoint =
          new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex(" + "length=" + chunkCount
        + ", sizes=" + Arrays.toString(sizes)
        + ", offsets=" + Arrays.toString(offsets)
        + ", timeUs=" + Arrays.toString(timesUs)
        + ", durationsUs=" + Arrays.toString(durationsUs)
        + ")";
  }
}
