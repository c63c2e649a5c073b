package com.rentania.mpuzzle.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class GameStartTest {
    @Test
    fun startingAPuzzleCutsItsPictureIntoPiecesOnTheBoardAndInTheTray() {
        val game = PlayKit.startGame(PlayKit.start())
        assertTrue(game.isGameLoaded)
        assertTrue(game.isGameRunning)

        val board = PlayKit.board(game)
        val pieces = board.getPieces()
        assertEquals((0 until 35).toList(), pieces.map { it.number }.sorted())
        assertTrue(pieces.all { it.view != null })
        // Each piece is either on the board (in a group) or waiting in the tray.
        val loose = pieces.filter { it.parent == null }
        assertTrue(loose.isNotEmpty() && loose.all { it.isInTray && !it.isInRightPlace })
        assertFalse(board.isCompleted())
    }
}
