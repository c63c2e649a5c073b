/*
 * Subtitle with a single event at time zero: the fixed cue list applies from time 0 onward, and
 * nothing is shown before it.
 */
package com.jaldavo.sdk.internal;

import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;

final class FixedCuesSubtitle implements Subtitle {

    private final List<Cue2> cues;

    public FixedCuesSubtitle(List<Cue2> cues) {
        this.cues = cues;
    }

    @Override
    public List<Cue2> getCues(long timeUs) {
        // Negative times give an empty list; time 0 and later return the stored list as given.
        return timeUs >= 0 ? cues : Collections.<Cue2>emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 is valid, which matches the event count of 1 below; any other index fails
        // the assertion.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from 0 on there is no later event, so the
        // result is -1.
        return timeUs < 0 ? 0 : -1;
    }

}
