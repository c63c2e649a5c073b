package com.rentania.mpuzzle.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class PuzzleContinueTest {
    @Test
    fun aSavedPuzzleContinuesWithItsPiecesWhereTheyWere() {
        // The first puzzle comes with a save (SaveManager): all but three pieces assembled.
        val game = PlayKit.startGame(PlayKit.start())
        val pieces = PlayKit.board(game).getPieces()

        val placed = pieces.filter { it.isInRightPlace }.map { it.number }.sorted()
        assertEquals((0 until 35).filter { it !in listOf(8, 16, 18) }, placed)
        assertEquals(listOf(8, 16, 18), pieces.filter { it.parent == null }.map { it.number }.sorted())
    }
}
