/*
 * Holds a shadow on/off flag for the puzzle board and, whenever the flag actually changes, asks
 * every board piece to re-check its shadow.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.shadow

import app.game.board.PuzzleBoard

class GameShadowProvider(private val gameController: PuzzleBoard) : ShadowProvider {
    private var shadowEnabled = true

    override var isShadowEnabled: Boolean
        get() = shadowEnabled
        set(value) {
            if (shadowEnabled != value) {
                shadowEnabled = value
                gameController.getPieces().forEach { piece -> piece.checkShadow() }
            }
        }
}
