/*
 * Holds the style, optional function, duration and screen side used to animate one transition.
 */
package com.jaldavo.sdk.internal

/**
 * Animation configuration for a specific [VisibilityEvent]-[TransitionType] pair.
 */
class TransitionSpec(
  private val event: VisibilityEvent,
  val style: TransitionType,
  val function: TransitionFunction?,
  val duration: Long,
  private val directionOrNull: ScreenSide?
) {

  /**
   * A null directionOrNull falls back to Left, so callers always get a side.
   */
  val direction: ScreenSide
    get() = directionOrNull ?: ScreenSide.Left
}
