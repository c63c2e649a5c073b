/*
 * Two failure kinds: the ad request failed, or its playback failed.
 */
package com.evtavio.sdk.data.enums

enum class FailureReason {
    REQUEST_FAILED, PLAYBACK_FAILED
}
