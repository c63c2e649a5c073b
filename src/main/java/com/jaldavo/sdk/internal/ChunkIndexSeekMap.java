/*
 * Seek map built from parallel arrays of byte positions and times in microseconds. A seek time is
 * answered with the nearest indexed point at or before it, plus the following point when the match
 * is not exact.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.util.Util;

public final class ChunkIndexSeekMap implements SeekMap {
   private final boolean seekable;
   private final long[] positions;
   private final long[] timesUs;
   private final long durationUs;

   public ChunkIndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
      // Both arrays must be the same length. An empty pair makes the map unseekable, and then
      // getSeekPoints always returns the start point.
      Assertions2.checkArgument(positions.length == timesUs.length);
      int pointCount = timesUs.length;
      this.seekable = pointCount > 0;
      // When the first point comes after time 0, the point (time 0, position 0) is put in front.
      // The new arrays start zeroed, so copying from index 1 leaves that point in place. Example:
      // times [1000, 5000] and positions [200, 900] become [0, 1000, 5000] and [0, 200, 900].
      if (this.seekable && timesUs[0] > 0L) {
         int extendedSize = pointCount + 1;
         this.positions = new long[extendedSize];
         this.timesUs = new long[extendedSize];
         System.arraycopy(positions, 0, this.positions, 1, pointCount);
         System.arraycopy(timesUs, 0, this.timesUs, 1, pointCount);
      } else {
         // On this path the caller's arrays are kept without copying.
         this.positions = positions;
         this.timesUs = timesUs;
      }

      this.durationUs = durationUs;
   }

   @Override
   public boolean isSeekable() {
      return this.seekable;
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      if (!this.seekable) {
         return new SeekMap.SeekPoints(SeekPoint.START);
      } else {
         // Finds the last time at or below timeUs, kept inside the array. Example: 3000 over [0,
         // 1000, 5000] gives index 1, so the points (1000, 200) and (5000, 900) are returned. An
         // exact match, or a hit on the last entry, returns one point.
         int targetIndex = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
         SeekPoint firstSeekPoint = new SeekPoint(this.timesUs[targetIndex], this.positions[targetIndex]);
         if (firstSeekPoint.timeUs != timeUs && targetIndex != this.timesUs.length - 1) {
            int nextIndex = targetIndex + 1;
            SeekPoint secondSeekPoint = new SeekPoint(this.timesUs[nextIndex], this.positions[nextIndex]);
            return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
         } else {
            return new SeekMap.SeekPoints(firstSeekPoint);
         }
      }
   }
}
