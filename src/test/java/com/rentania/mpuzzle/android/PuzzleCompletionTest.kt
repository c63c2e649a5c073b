package com.rentania.mpuzzle.android

import app.menu.FinishMenu
import app.scene.GameStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class PuzzleCompletionTest {
    @Test
    fun placingTheLastPieceFinishesThePuzzleAndRecordsItAsCompleted() {
        val game = PlayKit.startGame(PlayKit.start())
        val board = PlayKit.board(game)

        repeat(3) { PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game)) }
        PlayKit.settle(40)

        assertTrue(board.getPieces().all { it.isInRightPlace })
        assertEquals(GameStatus.GAME_FINISHED, game.gameStatus)
        val screen = PlayKit.screen(game)
        assertTrue((0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<FinishMenu>().single().isVisible)
        assertTrue(PlayKit.tutorialPuzzle().completeness.isHaveCompletedLevel)
    }
}
