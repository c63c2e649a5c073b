/*
 * Exposes the platform's view configuration through the SDK's own interface. Touch slop and
 * maximum fling velocity come from the wrapped instance's scaled values. The two timeouts come
 * from Android's static getters and are converted to Long.
 */
package com.jaldavo.sdk.internal

import android.view.ViewConfiguration

/**
 * Implementation of [ViewConfiguration] that wraps Android's
 * [android.view.ViewConfiguration].
 */
internal class ViewConfigurationWrapper(private val viewConfiguration: ViewConfiguration) :
  com.jaldavo.sdk.internal.ViewConfiguration {

  /**
   * Returns a fixed 40 for every instance instead of a value read from the platform.
   */
  override val minimumPressDuration: Long
    get() = 40L

  override val touchSlop: Float
    get() = viewConfiguration.scaledTouchSlop.toFloat()

  override val doubleTapTimeout: Long
    get() = ViewConfiguration.getDoubleTapTimeout().toLong()

  override val longPressTimeout: Long
    get() = ViewConfiguration.getLongPressTimeout().toLong()

  override val maximumFlingVelocity: Float
    get() = viewConfiguration.scaledMaximumFlingVelocity.toFloat()
}
