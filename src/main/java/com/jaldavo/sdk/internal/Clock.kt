/*
 * Supplies the current time in milliseconds through a provider function that defaults to
 * System.currentTimeMillis.
 */
package com.jaldavo.sdk.internal

object Clock {
  private object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
  }

  private var nowProvider: () -> Long = CurrentTimeMillisFunction

  fun getTimeMillis(): Long {
    return nowProvider()
  }
}
