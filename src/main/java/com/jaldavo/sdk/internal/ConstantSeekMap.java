/*
 * Reports a fixed duration for media that can't be seeked. Every seek request, whatever its time,
 * gets the same single seek point, built from 0 and the time offset given at construction (0 by
 * default).
 */
package com.jaldavo.sdk.internal;

public final class ConstantSeekMap implements SeekMap {

    private final long durationUs;
    private final long timeOffsetUs;

    public ConstantSeekMap(long durationUs) {
        this(durationUs, /* time= */ 0L);
    }

    public ConstantSeekMap(long durationUs, long time) {
        this.durationUs = durationUs;
        this.timeOffsetUs = time;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        return new SeekMap.SeekPoints(new SeekPoint(0, timeOffsetUs));
    }

}
