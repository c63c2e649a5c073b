/*
 * Exposes a track group and an indexed list of formats, with methods that map each list index to
 * an index in the group and back.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.common.Format;

public interface TrackSelection {
   TrackGroup getTrackGroup();

   int length();

   Format getFormat(int index);

   int getIndexInTrackGroup(int index);

   int indexOf(int indexInTrackGroup);
}
