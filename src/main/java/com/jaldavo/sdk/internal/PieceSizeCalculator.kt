package com.jaldavo.sdk.internal

import app.game.sprite.PieceView

/**
 * Calculates a size for a puzzle piece shape from the given target size.
 */
interface PieceSizeCalculator {
    /**
     * Implementations decide how pieceShape changes the size derived from targetSize.
     */
    fun measure(pieceShape: PieceView, targetSize: Float): Float
}
