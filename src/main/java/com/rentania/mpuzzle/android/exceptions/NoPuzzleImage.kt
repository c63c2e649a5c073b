/*
 * Exception whose message names the puzzle id that has no image.
 */
package com.rentania.mpuzzle.android.exceptions

class NoPuzzleImage(puzzleId: String) : Exception("Puzzle $puzzleId have no image")
