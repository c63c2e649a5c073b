/*
 * Contract for hit-testing touches on a puzzle board, choosing placement targets and converting
 * between screen and board coordinates.
 */
package com.jaldavo.sdk.internal;

public interface PuzzleBoardController {
  boolean contains(float rawX, float rawY);
  boolean isActive();
  boolean canPlace(TouchEvent event, float screenX, float screenY);
  void setTarget(TouchEvent event);
  float[] toBoardCoords(float rawX, float rawY);
  float[] toScreenCoords(float pieceX, float pieceY);
}
