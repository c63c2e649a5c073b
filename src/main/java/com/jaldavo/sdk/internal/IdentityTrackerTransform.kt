/*
 * Transformer that hands back each tracker as given, unchanged.
 */
package com.jaldavo.sdk.internal

internal object IdentityTrackerTransform : Transformer {
    override fun transform(tracker: Tracker): Tracker {
        return tracker
    }
}
