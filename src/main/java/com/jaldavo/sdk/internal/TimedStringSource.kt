/*
 * A DelayScheduler that can also return a String when given a timeout value.
 */
package com.jaldavo.sdk.internal

interface TimedStringSource : DelayScheduler {
    fun fetchWithTimeout(timeout: Long): String
}
