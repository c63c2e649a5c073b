/*
 * Returns the same ms delay for every retry attempt, whatever the attempt number.
 */
package com.jaldavo.sdk.internal

public class FixedBackoffPolicy(
    private val ms: Long
) : BackoffPolicy {

    override fun delay(retryAttempt: Int): Long = ms
}
