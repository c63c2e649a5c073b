package com.rentania.mpuzzle.android.game.data

/**
 * Which feedback to play when a piece is dropped in its correct place.
 */
data class DroppedInRightPlaceEffectsToPlay(val isPlaySound: Boolean, val isPlayVibration: Boolean)
