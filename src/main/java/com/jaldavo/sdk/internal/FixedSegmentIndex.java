/*
 * Answers segment lookups from one fixed table of start times, durations, byte offsets and sizes,
 * shifted by a constant time offset. Segment numbers start at 0, the count never changes, and the
 * time and availability arguments are ignored except where a segment index or lookup time is
 * needed.
 */
package com.jaldavo.sdk.internal;

public final class FixedSegmentIndex implements SegmentIndex {
    private final SegmentIndexData segmentTable;
    private final long timeOffsetUs;

    public FixedSegmentIndex(SegmentIndexData segmentIndexData, long j) {
        this.segmentTable = segmentIndexData;
        this.timeOffsetUs = j;
    }

    @Override
    public long getDurationUs(long j, long j2) {
        // The index is cast to int, so j must lie between 0 and count minus one.
        return this.segmentTable.durationsUs[(int) j];
    }

    @Override
    public long getFirstAvailableSegmentNum(long j, long j2) {
        return 0L;
    }

    @Override
    public long getNextSegmentAvailableTimeUs(long j, long j2) {
        // Long.MIN_VALUE + 1, media3's C.TIME_UNSET: no later availability exists for a fixed
        // table.
        return -9223372036854775807L;
    }

    @Override
    public long getSegmentNum(long j, long j2) {
        // With an offset of 1,000,000, j = 2,000,000 is looked up in the table as 3,000,000.
        return this.segmentTable.indexOf(j + this.timeOffsetUs);
    }

    @Override
    public long getSegmentCount(long durationUs) {
        return this.segmentTable.count;
    }

    @Override
    public long getFirstSegmentNum() {
        return 0L;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public long getAvailableSegmentCount(long j, long j2) {
        return this.segmentTable.count;
    }

    @Override
    public long getTimeUs(long j) {
        // Inverse shift: timesUs[2] = 3,000,000 with offset 1,000,000 gives 2,000,000.
        return this.segmentTable.timesUs[(int) j] - this.timeOffsetUs;
    }

    @Override
    public SegmentRange getSegmentRange(long j) {
        int i = (int) j;
        SegmentIndexData segmentIndexData = this.segmentTable;
        return new SegmentRange(null, segmentIndexData.offsets[i], segmentIndexData.sizes[i]);
    }
}
