package com.jaldavo.sdk.internal

/**
 * Calculates a size for a puzzle piece shape from the given target size.
 */
interface PieceSizeCalculator {
    /**
     * Implementations decide how pieceShape changes the size derived from targetSize.
     */
    fun measure(pieceShape: TileAnimator, targetSize: Float): Float
}
