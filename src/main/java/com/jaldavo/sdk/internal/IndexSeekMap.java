/*
 * Maps media times to byte positions through two parallel lists, for seeking. getSeekPoints looks
 * times up with Build2.binarySearch and returns that point plus the following one, while getTimeUs
 * maps a position back to a time. Points come from the constructor or addSample, and a (0, 0)
 * point is put first whenever the first time is after zero, so the searches assume both lists
 * ascend.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.util.Assertions;

public final class IndexSeekMap implements SeekMap {
    private final LongArray positions;
    private final LongArray timesUs;
    private long durationUs;

    /**
     * Unequal array lengths fail checkArgument with IllegalArgumentException. Example: times
     * {5000, 9000} are stored as {0, 5000, 9000}, positions as {0, p0, p1}.
     */
    public IndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
        Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        // When the first time is after zero, a (0, 0) point is prepended.
        if (length > 0 && timesUs[0] > 0) {
            this.positions = new LongArray(length + 1);
            this.timesUs = new LongArray(length + 1);
            this.positions.add(0L);
            this.timesUs.add(0L);
        } else {
            this.positions = new LongArray(length);
            this.timesUs = new LongArray(length);
        }
        this.positions.addAll(positions);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }

    /**
     * Samples must arrive in ascending time; the first one after zero on an empty map gets a (0,
     * 0) point before it.
     */
    public void addSample(long timeUs, long position) {
        if (this.timesUs.size() == 0 && timeUs > 0) {
            positions.add(0L);
            this.timesUs.add(0L);
        }
        positions.add(position);
        this.timesUs.add(timeUs);
    }

    /**
     * False when empty. Example: last time 10000000, time 10400000 and tolerance 500000 give
     * 400000 < 500000, true; any time before the last gives a negative difference and also true.
     */
    public boolean isNearEnd(long timeUs, long tolerance) {
        if (timesUs.size() == 0) {
            return false;
        }
        long lastTimeUs = timesUs.get(timesUs.size() - 1);
        return timeUs - lastTimeUs < tolerance;
    }

    public void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /**
     * An empty map seeks to zero. An exact match or the last index gives one point; otherwise the
     * point is paired with the next entry.
     */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (timesUs.size() == 0) {
            return new SeekPoints(SeekPoint.ZERO);
        }
        int targetImageIndexForTimeUs =
                Build2.binarySearch(timesUs, timeUs, true, true);
        SeekPoint seekPoint =
                new SeekPoint(timesUs.get(targetImageIndexForTimeUs), positions.get(targetImageIndexForTimeUs));
        if (seekPoint.timeUs == timeUs || targetImageIndexForTimeUs == timesUs.size() - 1) {
            return new SeekPoints(seekPoint);
        } else {
            return new SeekPoints(
                    seekPoint,
                    new SeekPoint(timesUs.get(targetImageIndexForTimeUs + 1),
                            positions.get(targetImageIndexForTimeUs + 1)));
        }
    }

    /**
     * The empty result equals Long.MIN_VALUE + 1, media3's C.TIME_UNSET value.
     */
    public long getTimeUs(long position) {
        if (timesUs.size() == 0) {
            return -9223372036854775807L;
        }
        int targetImageIndexForPosition =
                Build2.binarySearch(positions, position, true, true);
        return timesUs.get(targetImageIndexForPosition);
    }

    @Override
    public boolean isSeekable() {
        return timesUs.size() > 0;
    }
}
