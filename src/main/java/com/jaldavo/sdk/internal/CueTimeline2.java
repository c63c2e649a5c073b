/*
 * Holds cue points in a list sorted by start time and answers which cues show at a playback
 * position and when the shown cues next or previously change. A point lasts from its start until
 * its end, or indefinitely when its end equals -9223372036854775807L. A later-starting point
 * supersedes earlier ones, so getCues looks only at the last point started at or before the
 * position. discardCuesBefore trims points that can no longer be shown.
 */
package com.jaldavo.sdk.internal;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;

final class CueTimeline2 implements TimelineSource {
    private final ArrayList<CuePoint> cuePoints = new ArrayList<>();

    public CueTimeline2() {
    }

    @Override
    public void clear() {
        this.cuePoints.clear();
    }

    /**
     * Adds a cue point to the timeline, keeping the points ordered by start time.
     *
     * @param cuePoint The cue point to add.
     * @param currentPositionUs The timeline's current playback position.
     * @return Whether the added cue point covers {@code currentPositionUs} and no
     *     later-starting cue point has already begun by then.
     */
    @Override
    public boolean addCuePoint(CuePoint cuePoint, long currentPositionUs) {
        Er.a(cuePoint.startTimeUs != -9223372036854775807L);
        long startTimeUs = cuePoint.startTimeUs;
        long endTimeUs = cuePoint.endTimeUs;
        // A point is active when start <= position < end, with the -9223372036854775807L end
        // counting as no end.
        boolean activeNow = startTimeUs <= currentPositionUs && (endTimeUs == -9223372036854775807L || currentPositionUs < endTimeUs);
        // Scanning from the back inserts after the last point with an equal or earlier start,
        // keeping ties in arrival order. Passing a later point that has already begun by the
        // position clears activeNow. For example, with points at 0 and 5000, position 6000, adding
        // one at 3000: the 5000 point clears activeNow, the new point lands at index 1, and the
        // result is false.
        for (int index = this.cuePoints.size() - 1; index >= 0; index--) {
            if (cuePoint.startTimeUs >= this.cuePoints.get(index).startTimeUs) {
                this.cuePoints.add(index + 1, cuePoint);
                return activeNow;
            }
            if (this.cuePoints.get(index).startTimeUs <= currentPositionUs) {
                activeNow = false;
            }
        }
        this.cuePoints.add(0, cuePoint);
        return activeNow;
    }

    /**
     * Index of the first point starting after timeUs, or the size when none does; the point before
     * it is the latest one started.
     */
    private int findCueIndex(long timeUs) {
        for (int i = 0; i < this.cuePoints.size(); i++) {
            if (timeUs < this.cuePoints.get(i).startTimeUs) {
                return i;
            }
        }
        return this.cuePoints.size();
    }

    @Override
    public ImmutableList<Cue2> getCues(long currentPositionUs) {
        int findCueIndex = findCueIndex(currentPositionUs);
        if (findCueIndex == 0) {
            return ImmutableList.of();
        }
        CuePoint cuePoint = this.cuePoints.get(findCueIndex - 1);
        long endTimeUs = cuePoint.endTimeUs;
        // The latest started point has already ended, so nothing shows, even though earlier points
        // may still be within their own ranges.
        if (endTimeUs != -9223372036854775807L && currentPositionUs >= endTimeUs) {
            return ImmutableList.of();
        }
        return cuePoint.cues;
    }

    /**
     * Returns Long.MIN_VALUE when no change lies after timeUs.
     */
    @Override
    public long getNextEventTime(long timeUs) {
        if (this.cuePoints.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < this.cuePoints.get(0).startTimeUs) {
            return this.cuePoints.get(0).startTimeUs;
        }
        for (int i = 1; i < this.cuePoints.size(); i++) {
            CuePoint cuePoint = this.cuePoints.get(i);
            if (timeUs < cuePoint.startTimeUs) {
                long previousEndUs = this.cuePoints.get(i - 1).endTimeUs;
                // The previous point's end is the next change only when it falls after timeUs and
                // before the next start. For example, if the previous point ends at 4000 and the
                // next starts at 5000, time 3000 gives 4000 and time 4500 gives 5000.
                if (previousEndUs == -9223372036854775807L || previousEndUs <= timeUs || previousEndUs >= cuePoint.startTimeUs) {
                    return cuePoint.startTimeUs;
                }
                return previousEndUs;
            }
        }
        long lastEndUs = Iterables.getLast(this.cuePoints).endTimeUs;
        if (lastEndUs == -9223372036854775807L || timeUs >= lastEndUs) {
            return Long.MIN_VALUE;
        }
        return lastEndUs;
    }

    @Override
    public long getPreviousEventTime(long timeUs) {
        // Before the first start there is no earlier change, which is signalled by
        // -9223372036854775807L.
        if (this.cuePoints.isEmpty() || timeUs < this.cuePoints.get(0).startTimeUs) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < this.cuePoints.size(); i++) {
            CuePoint cuePoint = this.cuePoints.get(i);
            if (timeUs == cuePoint.startTimeUs) {
                return cuePoint.startTimeUs;
            }
            if (timeUs < cuePoint.startTimeUs) {
                CuePoint previous = this.cuePoints.get(i - 1);
                long previousEndUs = previous.endTimeUs;
                // For example, if the previous point spans 1000 to 4000 and the next starts at
                // 5000, time 3000 gives 1000 and time 4500 gives 4000.
                if (previousEndUs == -9223372036854775807L || previousEndUs > timeUs) {
                    return previous.startTimeUs;
                }
                return previousEndUs;
            }
        }
        CuePoint last = Iterables.getLast(this.cuePoints);
        long lastEndUs = last.endTimeUs;
        if (lastEndUs != -9223372036854775807L && timeUs >= lastEndUs) {
            return lastEndUs;
        }
        return last.startTimeUs;
    }

    @Override
    public void discardCuesBefore(long timeUs) {
        int findCueIndex = findCueIndex(timeUs);
        if (findCueIndex == 0) {
            return;
        }
        long endTimeUs = this.cuePoints.get(findCueIndex - 1).endTimeUs;
        // The latest started point is kept while it is open-ended or not yet past its end. For
        // example, starts 0, 2000 and 6000 with no ends, at time 3000, removes only the first.
        int count = (endTimeUs == -9223372036854775807L || endTimeUs >= timeUs) ? findCueIndex - 1 : findCueIndex;
        this.cuePoints.subList(0, count).clear();
    }
}
