/*
 * Serializable holder of a mutable medal list plus a visibility flag callers can toggle.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import java.io.Serializable

data class MedalsState(var isVisible: Boolean, val medals: MutableList<MedalData>) : Serializable
