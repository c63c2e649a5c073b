/*
 * Holds two flags: one for playing a sound and one for vibration.
 */
package com.rentania.mpuzzle.android.game.data

data class DroppedPieceEffects(val isPlaySound: Boolean, val isPlayVibration: Boolean)
