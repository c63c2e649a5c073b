/*
 * Gives a start time and an end time as long values.
 */
package com.jaldavo.sdk.internal;

public interface PuzzleTiming {
  long getStartTime();
  long getEndTime();
}
