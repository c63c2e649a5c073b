/*
 * Holds one resource id as a public, non-final static int set from a literal.
 */
package com.jaldavo.sdk.internal;

public final class PlaybackSpeedIds {
  public static int exo_controls_playback_speeds = 2130903040;
}
