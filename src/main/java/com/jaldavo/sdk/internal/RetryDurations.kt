/*
 * Holds two shared retry durations, a short and a long one.
 */
package com.jaldavo.sdk.internal

object RetryDurations {
    val shortDuration = durationOf(12)
    val longDuration  = durationOf(112)
}
