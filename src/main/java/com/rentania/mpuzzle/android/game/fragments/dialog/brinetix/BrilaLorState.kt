/*
 * Holds a BrilaLorData value together with its BrineTixPhase and a float progress that defaults to
 * zero, all serializable as one object.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import com.rentania.mpuzzle.android.data.brilalor.BrilaLorData
import java.io.Serializable

data class BrilaLorState(
    val data: BrilaLorData,
    val phase: BrineTixPhase,
    val progress: Float = .0f
): Serializable
