/*
 * Two flags stating whether a sound and a vibration should play.
 */
package com.jaldavo.sdk.internal

internal data class DroppedInRightPlaceEffectsToPlay(
    val isPlaySound: Boolean,
    val isPlayVibration: Boolean
)
