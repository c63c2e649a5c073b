package com.jaldavo.sdk.internal;

import com.google.common.collect.ImmutableList;

import java.util.List;
import androidx.media3.common.util.Util;

public final class Tracks  {

  /** An empty {@link Tracks} instance. */
  public static final Tracks EMPTY = new Tracks(ImmutableList.of(), 0L);

  /** The groups of tracks. */
  public final ImmutableList<ParcelItemFactory> groups;
  /**
   * Stored exactly as given, with no validation or unit conversion.
   */
  public final long timeOffset;

  /**
   * Creates a tracks collection.
   *
   * @param groups The track groups.
   * @param timeOffset The time offset.
   */
  public Tracks(List<ParcelItemFactory> groups, long timeOffset) {
    // The defensive copy means later changes to the caller's list never reach groups. Null
    // elements make copyOf throw.
    this.groups = ImmutableList.copyOf(groups);
    this.timeOffset = timeOffset;
  }

  /**
   * Keys are derived from indices 0 and 1.
   */
  private static final String FIELD_GROUPS = Util.intToStringKey(0);
  private static final String FIELD_OFFSET = Util.intToStringKey(1);

}
