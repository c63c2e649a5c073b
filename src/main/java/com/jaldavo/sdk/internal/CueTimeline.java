/*
 * Answers timing queries over a fixed list of cues: which cues are active at a given time, and the
 * sorted start and end times of all cues. The constructor flattens each cue's b and c values into
 * cueStartEndTimes at positions 2i and 2i+1, parallel to the cues list. It also keeps a sorted
 * copy of those times for the event-time methods.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;

final class CueTimeline implements BC4 {


    private final List<De5> cues;
    private final long[] cueStartEndTimes;
    private final long[] sortedEventTimes;

    public CueTimeline(List<De5> cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        cueStartEndTimes = new long[2 * cues.size()];
        for (int i = 0; i < cues.size(); i++) {
            De5 cue = cues.get(i);
            int cuesIndex = i * 2;
            cueStartEndTimes[cuesIndex] = cue.b;
            cueStartEndTimes[cuesIndex + 1] = cue.c;
        }
        // Sorting does not remove duplicates, so a cue ending at 5000 and another starting at 5000
        // give two entries of 5000.
        sortedEventTimes = Arrays.copyOf(cueStartEndTimes, cueStartEndTimes.length);
        Arrays.sort(sortedEventTimes);
    }

    @Override
    public List<Cue2> getCues(long presentationTimeUs) {
        List<Cue2> updateCues = new ArrayList<>();
        List<De5> negativeTextSizeCues = new ArrayList<>();

        for (int i = 0; i < cues.size(); i++) {
            long cuesIndex = i * 2;
            // The interval is half-open: a cue from 1000 to 2000 is active at 1000 but not at
            // 2000.
            if (cueStartEndTimes[(int) cuesIndex] <= presentationTimeUs && presentationTimeUs < cueStartEndTimes[(int) cuesIndex + 1]) {
                De5 cue = cues.get(i);
                // -3.4028235E38F is -Float.MAX_VALUE. Active cues carrying exactly that value in
                // a.e are held back and added after all the others.
                if (cue.a.e == -3.4028235E38F) {
                    negativeTextSizeCues.add(cue);
                } else {
                    updateCues.add(cue.a);
                }
            }
        }
        Collections.sort(negativeTextSizeCues, (a, b) -> Long.compare(a.b, b.b));
        for (int i = 0; i < negativeTextSizeCues.size(); i++) {
            // After sorting by start time, these held-back cues get -1, -2, -3 and so on, so the
            // earliest-starting one receives -1.
            int targetWidthFraction = -1 - i;
            updateCues.add(negativeTextSizeCues.get(i).a.a().h(targetWidthFraction, 1).a());
        }
        return updateCues;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.a(index >= 0);
        Assertions.a(index < sortedEventTimes.length);
        return sortedEventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Build2.d(sortedEventTimes, timeUs, false, false);
        // An index equal to the array length is reported as -1 instead of a position.
        return index < sortedEventTimes.length ? index : -1;
    }
}
