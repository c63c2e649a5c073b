package com.rentania.mpuzzle.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class PieceDragTest {
    @Test
    fun aPieceDraggedFromTheTrayOntoItsCellSnapsAndJoinsItsNeighbours() {
        val game = PlayKit.startGame(PlayKit.start())
        val board = PlayKit.board(game)
        val piece = PlayKit.topTrayPiece(game)
        val neighbour = board.getPieceByNumber(piece.neighbours.first())!!

        PlayKit.dragToItsPlace(game, piece)

        assertTrue(piece.isInRightPlace)
        assertFalse(piece in PlayKit.tray(game).pieceShapes.map { it.piece })
        assertSame(neighbour.parent, piece.parent)
        assertEquals(33, board.getPieces().count { it.isInRightPlace })
    }
}
