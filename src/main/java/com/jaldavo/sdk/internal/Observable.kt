/*
 * Describes a time-based animation over values of type V, giving its duration and its value and
 * velocity at a play time in nanoseconds, all computed from the initial value, target and initial
 * velocity.
 */
package com.jaldavo.sdk.internal

internal interface Observable<V : AnimatableValue> {
  public fun isInfinite(): Boolean
  public fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long
  public fun getValueFromNanos(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V
  public fun getVelocityFromNanos(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V
  /**
   * The default end velocity is the velocity sampled at the computed duration.
   */
  public fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V =
      getVelocityFromNanos(
        getDurationNanos(initialValue, targetValue, initialVelocity),
        initialValue,
        targetValue,
        initialVelocity
      )
}
