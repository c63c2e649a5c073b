package com.rentania.mpuzzle.android

import android.os.Handler
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
        // The drop's save is written on the saver's own thread, one save after another as posted:
        // it is on disk once a task posted after it has run (the next game reads it from there).
        val saver = PuzzleSaver::class.java.getDeclaredField("saverHandler").apply { isAccessible = true }.get(
            GamePresenterImpl::class.java.getDeclaredField("puzzleSaver").apply { isAccessible = true }.get(game.presenter)) as Handler
        assertTrue(CountDownLatch(1).apply { saver.post(::countDown) }.await(60, TimeUnit.SECONDS))
        first.finish()

        val again = PlayKit.startGame(PlayKit.start())
        val pieces = PlayKit.board(again).getPieces()
        assertEquals(33, pieces.count { it.isInRightPlace })
        assertTrue(pieces.single { it.number == placed.number }.isInRightPlace)
        assertEquals(2, pieces.count { it.parent == null })
    }
}
