package com.rentania.mpuzzle.android

import app.scene.GameStatus
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class FreshPuzzleTest {
    /** Starts the pack's fresh puzzle at the level and takes each piece from the tray onto its cell. */
    private fun play(pieces: Int): GameFragment {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle(), pieces.toString())
        val board = PlayKit.board(game)
        assertEquals(pieces, board.getPieces().size)
        repeat(pieces) {
            val piece = PlayKit.topTrayPiece(game)
            PlayKit.dragToItsPlace(game, piece)
            assertTrue("piece ${piece.number} taken from the tray", piece.isInRightPlace)
        }
        PlayKit.settle(40)
        assertEquals(GameStatus.GAME_FINISHED, game.gameStatus)
        return game
    }

    private fun shown(game: GameFragment) = game.requireActivity().supportFragmentManager.fragments

    @Test
    fun aFreshPuzzleOf12PiecesIsPlayedFromTheTrayToTheEnd() {
        play(12)
    }

    @Test
    fun aFreshPuzzleOf70PiecesIsPlayedToTheEndCrossingItsCheckpoints() {
        val game = play(70)
        assertTrue(shown(game).any { it is GameCheckpointFragment })
    }
}
