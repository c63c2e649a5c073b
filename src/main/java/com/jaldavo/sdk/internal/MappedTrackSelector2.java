package com.jaldavo.sdk.internal;

import android.util.Pair;

import androidx.annotation.Nullable;

import io.bidmachine.media3.exoplayer.ExoPlaybackException;

import java.util.Arrays;
import java.util.Objects;

/**
 * Assigns every track group to one renderer and builds a MappedTrackInfo from the result.
 */
public abstract class MappedTrackSelector2 extends ST4 {

  @Nullable private MappedTrackInfo mappingInfo;

  /**
   * Stores the mapping info handed back from an earlier selection.
   */
  @Override
  public final void i(@Nullable Object info) {
    mappingInfo = (MappedTrackInfo) info;
  }

  @Override
  public final TT4 k(
      io.bidmachine.media3.exoplayer.J0[] rendererCapabilities,
      xT4 trackGroups,
      io.bidmachine.media3.exoplayer.source.r.b mediaPeriodId,
      aN4 timeline)
      throws ExoPlaybackException {
    // Structures into which data will be placed by the derived track selector.
    int[] rendererTrackGroupCounts = new int[rendererCapabilities.length + 1];
    sT4[][] rendererTrackGroups =
        new sT4[rendererCapabilities.length + 1][];
    int[][][] rendererFormatSupports =
        new int[rendererCapabilities.length + 1][][];
    // Every row is sized to the total group count, the case where all groups go to one renderer.
    // The rows are trimmed once assignment is done.
    for (int i = 0; i < rendererFormatSupports.length; i++) {
      int length = trackGroups.a;
      rendererTrackGroups[i] = new sT4[length];
      rendererFormatSupports[i] = new int[length][];
    }
    int[] mixedMimeTypeSupports = getMixedMimeTypeAdaptationSupports(rendererCapabilities);

    // Assign each track group to a renderer.
    for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
      sT4 trackGroup = trackGroups.b(groupIndex);
      // Groups of type 5 prefer a renderer that has no track groups yet.
      boolean preferUnassociatedRenderer =
          trackGroup.c == 5;
      // Returns rendererCapabilities.length when no renderer reports a support level above 0. That
      // index is the extra last row.
      int rendererIndex =
          findRenderer(rendererCapabilities, trackGroup, rendererTrackGroupCounts,
              preferUnassociatedRenderer);
      int[] rendererFormatSupport;
      if (rendererIndex == rendererCapabilities.length) {
        // A group with no renderer gets an all-zero support entry, one per track.
        rendererFormatSupport = new int[trackGroup.a];
      } else {
        rendererFormatSupport = getTrackSupport(rendererCapabilities[rendererIndex], trackGroup);
      }
      // The current count is the next free slot. It is incremented only after the group has been
      // stored.
      int rendererTrackGroupCount = rendererTrackGroupCounts[rendererIndex];
      rendererTrackGroups[rendererIndex][rendererTrackGroupCount] = trackGroup;
      rendererFormatSupports[rendererIndex][rendererTrackGroupCount] = rendererFormatSupport;
      rendererTrackGroupCounts[rendererIndex]++;
    }

    // Trim the per-renderer arrays to the number of groups assigned.
    xT4[] trackGroupArrays =
        new xT4[rendererCapabilities.length];
    String[] rendererNames = new String[rendererCapabilities.length];
    int[] rendererTrackTypes = new int[rendererCapabilities.length];
    // Copies only the filled slots. With 3 slots and 1 group assigned, the renderer's array
    // shrinks to length 1.
    for (int i = 0; i < rendererCapabilities.length; i++) {
      int rendererTrackGroupCount = rendererTrackGroupCounts[i];
      trackGroupArrays[i] =
          new xT4(
              j35.W0(rendererTrackGroups[i], rendererTrackGroupCount));
      rendererFormatSupports[i] =
          j35.W0(rendererFormatSupports[i], rendererTrackGroupCount);
      rendererNames[i] = rendererCapabilities[i].getName();
      rendererTrackTypes[i] = rendererCapabilities[i].getTrackType();
    }
    // Groups that landed in the extra row become the unmapped track groups.
    int unassociatedTrackGroupCount = rendererTrackGroupCounts[rendererCapabilities.length];
    xT4 unassociatedTrackGroups =
        new xT4(
            j35.W0(
                rendererTrackGroups[rendererCapabilities.length], unassociatedTrackGroupCount));
    MappedTrackInfo mappedTrackInfo =
        new MappedTrackInfo(
            rendererNames,
            rendererTrackTypes,
            trackGroupArrays,
            mixedMimeTypeSupports,
            rendererFormatSupports,
            unassociatedTrackGroups);

    // Delegate to the derived class to select tracks for each renderer.
    Pair<gK3[], H31[]> rendererConfigurationsAndSelections =
        selectRendererTracks(
            mappedTrackInfo, rendererFormatSupports, mixedMimeTypeSupports, mediaPeriodId, timeline);

    jU4 tracksInfo =
        PT4.a(mappedTrackInfo, rendererConfigurationsAndSelections.second);

    return new TT4(
        rendererConfigurationsAndSelections.first,
        rendererConfigurationsAndSelections.second,
        tracksInfo,
        mappedTrackInfo);
  }

    /**
     * Subclasses choose tracks and renderer configurations from the mapping built above.
     */
    protected abstract Pair<gK3[], H31[]> selectRendererTracks(MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] mixedMimeTypeAdaptationSupports,
            io.bidmachine.media3.exoplayer.source.r.b mediaPeriodId, aN4 timeline)
            throws ExoPlaybackException;

    /**
     * A mapping from renderer indices to track groups mapped to those renderers.
     */
    public static final class MappedTrackInfo {

        /**
         * The number of renderers to which tracks are mapped.
         */
        private final int rendererCount;

        /**
         * The names of the renderers.
         */
        private final String[] rendererNames;
        /**
         * The track types of the renderers.
         */
        private final int[] rendererTrackTypes;
        /**
         * The {@link xT4}s for each renderer.
         */
        private final xT4[] rendererTrackGroups;
        /**
         * The {@link sT4}s not associated with a selectable renderer.
         */
        private final xT4 unmappedTrackGroups;
        /**
         * The mixed mime type adaptation support for the renderers.
         */
        private final int[] mixedMimeTypeAdaptationSupports;
        /**
         * The level of support for tracks mapped to each renderer, indexed by renderer, group, track
         * (in that order).
         */
        private final int[][][] formatSupports;

        /* package */ MappedTrackInfo(
      String[] rendererNames,
      int[] rendererTrackTypes,
      xT4[] rendererTrackGroups,
      int[] mixedMimeTypeAdaptionSupport,
      int[][][] formatSupport,
      xT4 unassociatedTrackGroups) {
    // All the per-renderer arrays must have the same length. That length is the renderer count.
    this.rendererNames = rendererNames;
    this.rendererTrackTypes = rendererTrackTypes;
    this.rendererTrackGroups = rendererTrackGroups;
    this.formatSupports = formatSupport;
    this.mixedMimeTypeAdaptationSupports = mixedMimeTypeAdaptionSupport;
    this.unmappedTrackGroups = unassociatedTrackGroups;
    // The count comes from the track types array, so the other arrays must match it.
    this.rendererCount = rendererTrackTypes.length;
  }

  /**
   * Returns the number of renderers to which tracks are mapped.
   */
  public int getRendererCount() {
    return rendererCount;
  }

  /**
   * @return The track type for the given renderer index.
   */
  public int getRendererType(int rendererIndex) {
    return rendererTrackTypes[rendererIndex];
  }

  /**
   * @return The {@link xT4}s mapped to the given renderer.
   */
  public xT4 getTrackGroups(int rendererIndex) {
    return rendererTrackGroups[rendererIndex];
  }

  /**
   * @return The raw capabilities the renderer reported for the specified track.
   */
  public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
    return formatSupports[rendererIndex][groupIndex][trackIndex];
  }

  /**
   * @return The format support level for the specified track.
   */
  public int getFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
    return io.bidmachine.media3.exoplayer.J0.getFormatSupport(
        getTrackSupport(rendererIndex, groupIndex, trackIndex));
  }

  /**
   * @return The combined adaptive support for the tracks of the group whose format support
   *     qualifies.
   */
  public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilities) {
    // Keeps a track if its format support is 4, or also 3 when includeCapabilities is set.
    int trackCount = rendererTrackGroups[rendererIndex].b(groupIndex).a;
    // Iterate all tracks to build an array of individual track support levels.
    int[] trackIndices = new int[trackCount];
    int count = 0;
    for (int i = 0; i < trackCount; i++) {
      int fixedSupport = getFormatSupport(rendererIndex, groupIndex, i);
      if (fixedSupport == 4
          || (includeCapabilities && fixedSupport == 3)) {
        trackIndices[count++] = i;
      }
    }
    return getAdaptiveSupportForTracks(rendererIndex, groupIndex, Arrays.copyOf(trackIndices, count));
  }

    public int getAdaptiveSupportForTracks(int rendererIndex, int groupIndex, int[] trackIndices) {
        // Starts at 16, so an empty index array returns 16 unchanged.
        int adaptiveSupport = 16;
        int handledTrackCount = 0;
        @Nullable String firstSampleMimeType = null;
        boolean multipleMimeTypes = false;
        for (int i = 0; i < trackIndices.length; i++) {
            int trackIndex = trackIndices[i];
            String sampleMimeType =
                    rendererTrackGroups[rendererIndex].b(groupIndex).a(trackIndex).o;
            if (handledTrackCount++ == 0) {
                firstSampleMimeType = sampleMimeType;
            } else {
                // Every MIME type is compared with the first one. Objects.equals treats two null
                // MIME types as equal.
                multipleMimeTypes |= !Objects.equals(firstSampleMimeType, sampleMimeType);
            }
            adaptiveSupport =
                    Math.min(
                            adaptiveSupport,
                            io.bidmachine.media3.exoplayer.J0.getAdaptiveSupport(formatSupports[rendererIndex][groupIndex][trackIndex]));
        }
        if (multipleMimeTypes) {
            // With mixed MIME types the renderer's mixed mime type support also limits the result.
            adaptiveSupport = Math.min(adaptiveSupport, mixedMimeTypeAdaptationSupports[rendererIndex]);
        }
        return adaptiveSupport;
    }

    /**
     * @return Track groups not associated with a renderer.
     */
    public xT4 getUnmappedTrackGroups() {
        return unmappedTrackGroups;
    }
    }

    private static int findRenderer(
            io.bidmachine.media3.exoplayer.J0[] rendererCapabilities,
            sT4 group,
            int[] rendererTrackGroupCounts,
            boolean preferUnassociatedRenderer)
            throws ExoPlaybackException {
        // The starting best is the fallback row at level 0. A renderer must report more than 0 to
        // replace it.
        int bestRendererIndex = rendererCapabilities.length;
        int bestFormatSupportLevel = 0;
        boolean bestRendererIsUnassociated = true;
        for (int rendererIndex = 0; rendererIndex < rendererCapabilities.length; rendererIndex++) {
            io.bidmachine.media3.exoplayer.J0 rendererCapability = rendererCapabilities[rendererIndex];
            int formatSupportLevel = 0;
            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                // A renderer is rated by its best-supported track in the group, not by every
                // track.
                formatSupportLevel = Math.max(formatSupportLevel,
                        io.bidmachine.media3.exoplayer.J0.getFormatSupport(rendererCapability.a(group.a(trackIndex))));
            }
            boolean rendererIsUnassociated = rendererTrackGroupCounts[rendererIndex] == 0;
            // On equal levels the earlier renderer wins. The exception is when the caller prefers
            // a renderer with no groups, the current best already has groups, and this one has
            // none.
            if (formatSupportLevel > bestFormatSupportLevel
                    || (formatSupportLevel == bestFormatSupportLevel
                            && preferUnassociatedRenderer
                            && !bestRendererIsUnassociated
                            && rendererIsUnassociated)) {
                bestRendererIndex = rendererIndex;
                bestRendererIsUnassociated = rendererIsUnassociated;
                bestFormatSupportLevel = formatSupportLevel;
            }
        }
        return bestRendererIndex;
    }

    private static int[] getTrackSupport(io.bidmachine.media3.exoplayer.J0 renderer, sT4 group)
            throws ExoPlaybackException {
        int[] trackSupport = new int[group.a];
        for (int i = 0; i < group.a; i++) {
            // Stores the raw capability value for each track. Callers take the format support out
            // of it later.
            trackSupport[i] = renderer.a(group.a(i));
        }
        return trackSupport;
    }

    private static int[] getMixedMimeTypeAdaptationSupports(io.bidmachine.media3.exoplayer.J0[] rendererCapabilities)
            throws ExoPlaybackException {
        // Holds one value per renderer, in the same order as rendererCapabilities.
        int[] mixedMimeTypeAdaptationSupport = new int[rendererCapabilities.length];
        for (int i = 0; i < mixedMimeTypeAdaptationSupport.length; i++) {
            mixedMimeTypeAdaptationSupport[i] =
                    rendererCapabilities[i].supportsMixedMimeTypeAdaptation();
        }
        return mixedMimeTypeAdaptationSupport;
    }
}
