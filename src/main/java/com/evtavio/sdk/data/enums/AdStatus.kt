/*
 * Three states an ad can be in: idle, playing, or paused.
 */
package com.evtavio.sdk.data.enums

enum class AdStatus {
    IDLE,
    PLAYING,
    PAUSED
}
