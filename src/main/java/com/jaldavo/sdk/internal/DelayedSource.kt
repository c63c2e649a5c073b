/*
 * Declares one method that builds a Vo2 from a scope and delay.
 */
package com.jaldavo.sdk.internal

interface DelayedSource {

    fun createRequest(
        scope: ChildMeasureScope,
        delayMillis: Long
    ): Vo2
}
