/*
 * Wraps another SubtitleOutput and shifts its timeline by offsetUs. Time lookups subtract the
 * offset before asking the delegate, and event times add it back on the way out. Every query
 * passes the delegate through Assertions2.checkNotNull, and reset sets it back to null, so
 * setSource has to run after each reset and before any query.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class OffsetSubtitle extends TimedTask implements SubtitleOutput {
    @Nullable
    private SubtitleOutput delegate;
    private long offsetUs;

    @Override
    public List<ParcelItemFactory> getCues(final long timeUs) {
        return Assertions2.checkNotNull(this.delegate).getCues(timeUs - this.offsetUs);
    }

    @Override
    public long getEventTime(final int index) {
        return Assertions2.checkNotNull(this.delegate).getEventTime(index) + this.offsetUs;
    }

    @Override
    public int getEventTimeCount() {
        return Assertions2.checkNotNull(this.delegate).getEventTimeCount();
    }

    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        return Assertions2.checkNotNull(this.delegate).getNextEventTimeIndex(timeUs - this.offsetUs);
    }

    @Override
    public void reset() {
        super.reset();
        this.delegate = null;
    }

    public void setSource(final long elapsedTime, final SubtitleOutput delegate, final long offsetUs) {
        this.elapsedTime = elapsedTime;
        this.delegate = delegate;
        long offsetUs2;
        // Passing Long.MAX_VALUE makes elapsedTime the offset. Example: elapsedTime 5000000 with
        // offset MAX gives offsetUs 5000000, so a query at 6000000 asks the delegate about
        // 1000000.
        if (offsetUs == Long.MAX_VALUE) {
            offsetUs2 = elapsedTime;
        }
        else {
            offsetUs2 = offsetUs;
        }
        this.offsetUs = offsetUs2;
    }
}
