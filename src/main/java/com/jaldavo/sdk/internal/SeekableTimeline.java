/*
 * Seek map over fixed-size blocks between dataStart and dataEnd. The constructor counts whole
 * blocks and works out the duration from that count through blockToTimeUs. getSeekPoints turns a
 * time into a block index, then into a byte position and the block's start time.
 */
package com.jaldavo.sdk.internal;

final class SeekableTimeline implements oZ3 {
   private final ud5 header;
   private final int bitrate;
   private final long dataStart;
   private final long blockCount;
   private final long durationUs;

   public SeekableTimeline(ud5 header, int bitrate, long dataStart, long dataEnd) {
      this.header = header;
      this.bitrate = bitrate;
      this.dataStart = dataStart;
      // Integer division drops any trailing partial block, so a span of 10 with header.e of 4
      // gives 2 blocks.
      this.blockCount = (dataEnd - dataStart) / (long)header.e;
      this.durationUs = this.blockToTimeUs(this.blockCount);
   }

   private long blockToTimeUs(long blockIndex) {
      return j35.d1(blockIndex * (long)this.bitrate, 1000000L, (long)this.header.c);
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public oZ3.a getSeekPoints(long timeUs) {
      long blockIndex = j35.q(this.header.c * timeUs / ((long)this.bitrate * 1000000L), 0L, this.blockCount - 1L);
      // Block offsets grow by header.e from dataStart, so index 3 with dataStart 100 and header.e
      // 4 lands at 112.
      long position = this.dataStart + this.header.e * blockIndex;
      long seekTimeUs = this.blockToTimeUs(blockIndex);
      rZ3 seekPoint = new rZ3(seekTimeUs, position);
      // When the chosen block starts before the requested time and a later block exists, the next
      // block is returned as a second point; otherwise only one point is returned.
      if(seekTimeUs < timeUs && blockIndex != this.blockCount - 1L) {
         long nextBlockIndex = blockIndex + 1L;
         long nextPosition = this.dataStart + this.header.e * nextBlockIndex;
         long nextTimeUs = this.blockToTimeUs(nextBlockIndex);
         rZ3 nextSeekPoint = new rZ3(nextTimeUs, nextPosition);
         return new oZ3.a(seekPoint, nextSeekPoint);
      } else {
         return new oZ3.a(seekPoint);
      }
   }

   @Override
   public boolean isSeekable() {
      return true;
   }
}
