/*
 * Adapts an AnimationSource<T> to AnimationSource2, returning the wrapped source unchanged and
 * reporting its total duration converted from nanoseconds to milliseconds.
 */
package com.jaldavo.sdk.internal

internal class AnimationWrapper<T>(
  private val animation: AnimationSource<T>
) : AnimationSource2<AnimationSource<T>, StatePair<T>> {

  override fun createAnimation() : AnimationSource<T> = animation
  private var state: StatePair<T> = StatePair(
        this.createAnimation().source.initialState,
        this.createAnimation().source.targetState)


  override fun getMaxDuration(): Long = TimeUtils2.nanosToMillis(this.createAnimation().source.totalDurationNanos)
}
