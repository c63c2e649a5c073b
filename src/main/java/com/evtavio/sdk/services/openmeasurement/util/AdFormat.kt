/*
 * Lists the two ad formats, rewarded and skippable, each with an integer code.
 */
package com.evtavio.sdk.services.openmeasurement.util

enum class AdFormat(value: Int) {
    rewarded(0),
    skippable(1)
}
