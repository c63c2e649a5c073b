/*
 * Two-valued flag marking whether something is available or unavailable.
 */
package com.jaldavo.sdk.internal

enum class AvailabilityState {
    AVAILABLE,
    UNAVAILABLE
}
