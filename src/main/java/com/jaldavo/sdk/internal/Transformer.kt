/*
 * Declares one operation that takes a Tracker and returns a Tracker.
 */
package com.jaldavo.sdk.internal

internal interface Transformer {
    fun transform(tracker: Tracker): Tracker
}
