/*
 * Exception whose message includes the puzzle id whose image was not found.
 */
package com.rentania.mpuzzle.android.exceptions

class ImageNotFoundException(puzzleId: String) : Exception("Image not found. Puzzle id is $puzzleId")
