/*
 * Immutable record of a puzzle's index, id, optional image and social object, plus a newness flag.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

data class PuzzleSocial(
    val index : Int,
    val puzzleId : String,
    val puzzleImage : String?,
    val isNew : Boolean,
    val soPuzzle : SoPuzzle?
)
