package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;

public final class RendererConfiguration2 {
  public final int rendererCount;

  public final TrackSelection[] trackSelections;

  @Nullable
  public final Object info;

  public final RendererConfig[] renderers;

  public final TrackGroupInfo trackGroups;

  /**
   * @param renderers An array of renderers for which this configuration is held. The array is not
   *     defensively copied.
   * @param trackSelections The selected tracks; the array is copied.
   * @param info An opaque information object that can later be retrieved from {@link #info}. Note
   *     that this object is not checked for equality with previous objects, and is ignored in
   *     {@link #isEquivalentTo(RendererConfiguration2)}.
   */
  public RendererConfiguration2(
      RendererConfig[] renderers,
      TrackSelection[] trackSelections,
      TrackGroupInfo trackGroups,
      @Nullable Object info) {
    Assertions2.checkArgument(renderers.length == trackSelections.length);
    this.renderers = renderers;
    this.trackSelections = trackSelections.clone();
    this.trackGroups = trackGroups;
    this.info = info;
    rendererCount = renderers.length;
  }

  /**
   * Returns whether this configuration is equivalent to {@code other} for the specified renderer.
   */
  public boolean isRendererEquivalent(
      @Nullable RendererConfiguration2 other, int index) {
    if (other == null) {
      return false;
    }
    return Util.areEqual(renderers[index], other.renderers[index])
        && Util.areEqual(trackSelections[index], other.trackSelections[index]);
  }

  /**
   * Returns whether this configuration is equivalent to {@code other} for all renderers.
   */
  public boolean isEquivalentTo(@Nullable RendererConfiguration2 other) {
    if (other == null || other.trackSelections.length != trackSelections.length) {
      return false;
    }
    for (int i = 0; i < trackSelections.length; i++) {
      if (!isRendererEquivalent(other, i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns whether the renderer is enabled (has a non-null renderer entry).
   *
   * @param index The renderer index.
   * @return Whether the renderer is enabled.
   */
  public boolean isRendererEnabled(int index) {
    return renderers[index] != null;
  }
}
