package com.rentania.mpuzzle.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class PuzzleContinueTest {
    @Test
    fun aPuzzleLeftHalfDoneContinuesWithItsPiecesWhereTheyWere() {
        // The first puzzle comes with a save (SaveManager): all but three pieces assembled.
        val first = PlayKit.start()
        val game = PlayKit.startGame(first)
        assertEquals(32, PlayKit.board(game).getPieces().count { it.isInRightPlace })
        val placed = PlayKit.topTrayPiece(game)
        PlayKit.dragToItsPlace(game, placed)
        first.finish()

        val again = PlayKit.startGame(PlayKit.start())
        val pieces = PlayKit.board(again).getPieces()
        assertEquals(33, pieces.count { it.isInRightPlace })
        assertTrue(pieces.single { it.number == placed.number }.isInRightPlace)
        assertEquals(2, pieces.count { it.parent == null })
    }
}
