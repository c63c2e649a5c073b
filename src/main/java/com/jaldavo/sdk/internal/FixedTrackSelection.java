package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A track selection which always selects the same single track from a track group.
 */
public final class FixedTrackSelection extends dB {

    private final int selectionReason;
    @Nullable
    private final Object selectionData;

    /**
     * @param group     The track group.
     * @param track     The index of the selected track within the group.
     * @param trackType The type of the selected track.
     */
    public FixedTrackSelection(sT4 group, int track, int trackType) {
        this(group, track, trackType, /* selectionReason= */ 0, /* selectionData= */ null);
    }

    /**
     * @param group     The track group.
     * @param track     The index of the selected track within the group.
     * @param trackType The type of the selected track.
     * @param reason    A reason for the selection.
     * @param data      Optional data associated with the selection.
     */
    public FixedTrackSelection(sT4 group, int track, int trackType, int reason, @Nullable Object data) {
        super(group, new int[]{track}, trackType);
        this.selectionReason = reason;
        this.selectionData = data;
    }

    @Override
    public void d(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends wp2> queue,
            xp2[] mediaChunkIterators) {
        // Do nothing.
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Nullable
    @Override
    public Object getSelectionData() {
        return selectionData;
    }
}
