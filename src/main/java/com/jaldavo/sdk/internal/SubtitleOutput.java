/*
 * Declares a timeline of subtitle events: cues for a time, event times by index, their count, and
 * the next event index for a time.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public interface SubtitleOutput {
    List<ParcelItemFactory> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
