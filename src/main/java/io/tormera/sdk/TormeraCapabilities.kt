/*
 * Immutable value pairing a segment-control flag with a state string.
 */
package io.tormera.sdk

import androidx.annotation.Keep

@Keep
data class TormeraCapabilities(
    val isTormeraControlledSegment: Boolean,
    val segmentControlState: String
)
