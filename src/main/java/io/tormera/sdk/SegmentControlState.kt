/*
 * Enumerates four segment control states; beautified() returns the lowercased name, e.g.
 * "not_needed".
 */
package io.tormera.sdk

import androidx.annotation.Keep

@Keep
enum class SegmentControlState(
) {
    NOT_READY,
    APPLIED,
    EXECUTED,
    NOT_NEEDED
    ;

    fun beautified() = name.lowercase()
}
