/*
 * Maps a period's track groups to renderers and then leaves the actual choice to a subclass.
 * selectTracks asks selectBestRenderer for the renderer that supports each group best, collects
 * each renderer's groups and format-support values, and puts groups no renderer supports into an
 * extra unmapped slot. MappedTrackInfo wraps the result and answers support and adaptiveness
 * queries. That info goes to selectTracksInternal, and the subclass output together with the info
 * becomes a RendererConfiguration2.
 */
package com.jaldavo.sdk.internal;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public abstract class MappedTrackSelector extends TrackSelector {

    /**
     * Set only by onSelectionActivated.
     */
    @Nullable
    private MappedTrackInfo currentTrackInfo;

    /**
     * The arrays are indexed by renderer first, then by group within that renderer, then by track
     * within the group.
     */
    public static final class MappedTrackInfo {
        private final int rendererCount;
        private final String[] names;
        private final int[] mixedSupports;
        private final int[][][] formatSupports;
        private final int[] trackTypes;
        private final TrackGroupArray[] trackGroups;
        private final TrackGroupArray unmappedTrackGroups;

        MappedTrackInfo(String[] rendererNames, int[] trackTypes, TrackGroupArray[] trackGroups,
                        int[] mixedRendererSupport, int[][][] formatSupport, TrackGroupArray unmappedTrackGroups) {
            this.names = rendererNames;
            this.trackTypes = trackTypes;
            this.trackGroups = trackGroups;
            this.formatSupports = formatSupport;
            this.mixedSupports = mixedRendererSupport;
            this.unmappedTrackGroups = unmappedTrackGroups;
            // Assumes that every per-renderer array has the same length as trackTypes.
            this.rendererCount = trackTypes.length;
        }

        /**
         * Collects the indices of tracks whose format support is 4, or also 3 when
         * allowExceedsCapabilities is set. For supports 4, 3 and 1 this gives [0] without the flag
         * and [0, 1] with it.
         */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean allowExceedsCapabilities) {
            int[] trackIndices = new int[this.trackGroups[rendererIndex].get(groupIndex).length];
            int supportedTrackCount = 0;
            for (int i = 0; i < trackIndices.length; i++) {
                int rendererSupport = getFormatSupport(rendererIndex, groupIndex, i);
                if (rendererSupport == 4 || (allowExceedsCapabilities && rendererSupport == 3)) {
                    trackIndices[supportedTrackCount] = i;
                    supportedTrackCount++;
                }
            }
            // Trims the index array to the tracks actually collected before delegating.
            return getAdaptiveSupport(rendererIndex, groupIndex, Arrays.copyOf(trackIndices, supportedTrackCount));
        }

        /**
         * Starts at 16 and takes the minimum adaptive support over the given tracks. For two
         * tracks with adaptive values 16 and 8 and the same MIME type the result is 8. An empty
         * index array returns 16.
         */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, int[] trackIndices) {
            int selectedMimeTypeTrackCount = 0;
            int adaptiveSupport = 16;
            String selectedMimeType = null;
            boolean multipleMimeTypes = false;
            for (int j : trackIndices) {
                String sampleMimeType = this.trackGroups[rendererIndex].get(groupIndex).getFormat(j).sampleMimeType;
                // The counter only tells the first track apart from the others; the first track's
                // MIME type becomes the reference.
                int selectedMimeTypeTrackCount2 = selectedMimeTypeTrackCount + 1;
                if (selectedMimeTypeTrackCount == 0) {
                    selectedMimeType = sampleMimeType;
                } else {
                    // Util.areEqual compares nulls as well, so two null MIME types count as the
                    // same.
                    multipleMimeTypes |= !Util.areEqual(selectedMimeType, sampleMimeType);
                }
                adaptiveSupport = Math.min(adaptiveSupport, RendererCapabilities.getAdaptiveSupport(this.formatSupports[rendererIndex][groupIndex][j]));
                selectedMimeTypeTrackCount = selectedMimeTypeTrackCount2;
            }
            // Mixed MIME types also cap the result at the renderer's mixed-adaptation support, so
            // with 8 and a mixed support of 0 the answer is 0.
            return multipleMimeTypes ? Math.min(adaptiveSupport, this.mixedSupports[rendererIndex]) : adaptiveSupport;
        }

        /**
         * Returns the packed capabilities value, while getFormatSupport extracts only its format
         * part.
         */
        public int getRendererSupport(int rendererIndex, int trackGroupIndex, int trackIndex) {
            return this.formatSupports[rendererIndex][trackGroupIndex][trackIndex];
        }

        public int getRendererCount() {
            return this.rendererCount;
        }

        public int getRendererType(int rendererIndex) {
            return this.trackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return this.trackGroups[rendererIndex];
        }

        public int getFormatSupport(int rendererIndex, int groupIndex, int formatIndex) {
            return RendererCapabilities.getFormatSupport(getRendererSupport(rendererIndex, groupIndex, formatIndex));
        }

        public TrackGroupArray getUnmappedTrackGroups() {
            return this.unmappedTrackGroups;
        }
    }

    /**
     * Scores each renderer by the best format support over the group's formats, and a later
     * renderer wins only with a strictly higher score. No score above 0 leaves the result at
     * renderers.length, the unmapped slot.
     */
    private static int selectBestRenderer(RendererCapabilities[] renderers, TrackGroup group, int[] rendererSupportedTrackCounts, boolean timelineBasedTracks) throws ExoPlaybackException {
        boolean mappedWithoutSelection;
        int bestRenderer = renderers.length;
        int bestRendererSupport = 0;
        boolean bestRendererMappedWithoutSelection = true;
        for (int i = 0; i < renderers.length; i++) {
            RendererCapabilities renderer = renderers[i];
            int rendererSupport = 0;
            for (int j = 0; j < group.length; j++) {
                rendererSupport = Math.max(rendererSupport, RendererCapabilities.getFormatSupport(renderer.supportsFormat(group.getFormat(j))));
            }
            // A renderer with no groups mapped so far counts as mapped without selection.
            if (rendererSupportedTrackCounts[i] == 0) {
                mappedWithoutSelection = true;
            } else {
                mappedWithoutSelection = false;
            }
            // Ties change the choice only for timeline-based groups and only toward a renderer
            // that has nothing mapped yet. With scores 3 and 3, where renderer 0 holds one group
            // and renderer 1 none, the result moves to renderer 1.
            if (rendererSupport > bestRendererSupport || (rendererSupport == bestRendererSupport && timelineBasedTracks && !bestRendererMappedWithoutSelection && mappedWithoutSelection)) {
                bestRenderer = i;
                bestRendererSupport = rendererSupport;
                bestRendererMappedWithoutSelection = mappedWithoutSelection;
            }
        }
        return bestRenderer;
    }

    /**
     * Keeps the full packed value for each format, not just the format part.
     */
    private static int[] getFormatSupports(RendererCapabilities renderer, TrackGroup group) throws ExoPlaybackException {
        int[] formatSupports = new int[group.length];
        for (int i = 0; i < group.length; i++) {
            formatSupports[i] = renderer.supportsFormat(group.getFormat(i));
        }
        return formatSupports;
    }

    private static int[] getMixedSupport(RendererCapabilities[] renderers) throws ExoPlaybackException {
        int[] mixedSupports = new int[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            mixedSupports[i] = renderers[i].supportsMixedMimeTypeAdaptation();
        }
        return mixedSupports;
    }

    /**
     * Receives the trimmed per-renderer support arrays, and must return a pair whose second
     * element is used to build the renderer configuration.
     */
    protected abstract Pair<hK3[], G31[]> selectTracksInternal(MappedTrackInfo mappedTrackInfo,
                                                              int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports,
                                                              androidx.media3.exoplayer.source.r.b periodId, XM4 timeline) throws ExoPlaybackException;

    /**
     * Casts the activated info, which throws ClassCastException for an object of any other type;
     * null is accepted.
     */
    @Override
    public final void onSelectionActivated(@Nullable Object info) {
        this.currentTrackInfo = (MappedTrackInfo) info;
    }

    @Override
    public final RendererConfiguration2 selectTracks(RendererCapabilities[] renderers, TrackGroupArray groups, androidx.media3.exoplayer.source.r.b periodId, XM4 timeline) throws ExoPlaybackException {
        // the extra last slot collects groups that no renderer supports
        int[] rendererSupportedTrackCounts = new int[renderers.length + 1];
        // Every slot is sized for all groups, which covers the case where they all map to one
        // renderer; the arrays are trimmed to the real counts later.
        TrackGroup[][] rendererTrackGroups = new TrackGroup[renderers.length + 1][];
        int[][][] rendererFormatSupports = new int[renderers.length + 1][][];
        for (int i = 0; i < rendererTrackGroups.length; i++) {
            rendererTrackGroups[i] = new TrackGroup[groups.length];
            rendererFormatSupports[i] = new int[groups.length][];
        }
        int[] mixedMimeTypeAdaptationSupport = getMixedSupport(renderers);
        for (int i2 = 0; i2 < groups.length; i2++) {
            TrackGroup group = groups.get(i2);
            // The tie-break flag is true only for groups whose type is 5.
            int rendererIndex = selectBestRenderer(renderers, group, rendererSupportedTrackCounts, group.type == 5);
            // Groups in the unmapped slot get an all-zero support array the length of the group.
            int[] rendererFormatSupport = rendererIndex == renderers.length ? new int[group.length] : getFormatSupports(renderers[rendererIndex], group);
            // The renderer's current count is the next free index, so groups keep their input
            // order within each renderer.
            int rendererTrackGroupCount = rendererSupportedTrackCounts[rendererIndex];
            rendererTrackGroups[rendererIndex][rendererTrackGroupCount] = group;
            rendererFormatSupports[rendererIndex][rendererTrackGroupCount] = rendererFormatSupport;
            rendererSupportedTrackCounts[rendererIndex] = rendererSupportedTrackCounts[rendererIndex] + 1;
        }
        TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[renderers.length];
        String[] rendererNames = new String[renderers.length];
        int[] rendererTrackTypes = new int[renderers.length];
        // Copies each renderer's filled entries into arrays of exact length, together with its
        // name and track type.
        for (int i3 = 0; i3 < renderers.length; i3++) {
            int length = rendererSupportedTrackCounts[i3];
            rendererTrackGroupArrays[i3] = new TrackGroupArray(Util.copyOf(rendererTrackGroups[i3], length));
            rendererFormatSupports[i3] = Util.copyOf(rendererFormatSupports[i3], length);
            rendererNames[i3] = renderers[i3].getName();
            rendererTrackTypes[i3] = renderers[i3].getTrackType();
        }
        // The count in the last slot gives the length of the unmapped group array.
        int length2 = rendererSupportedTrackCounts[renderers.length];
        TrackGroupArray unassociatedTrackGroupArray = new TrackGroupArray(Util.copyOf(rendererTrackGroups[renderers.length], length2));
        MappedTrackInfo trackInfo = new MappedTrackInfo(rendererNames, rendererTrackTypes, rendererTrackGroupArrays, mixedMimeTypeAdaptationSupport, rendererFormatSupports, unassociatedTrackGroupArray);
        // The arrays passed here are the same ones held by trackInfo, so any change the subclass
        // makes to them also shows through trackInfo.
        Pair<hK3[], G31[]> result = selectTracksInternal(trackInfo, rendererFormatSupports, mixedMimeTypeAdaptationSupport, periodId, timeline);
        iU4 selectorResult = RendererConfigurations.create(trackInfo, result.second);
        return new RendererConfiguration2(result.first, result.second, selectorResult, trackInfo);
    }
}
