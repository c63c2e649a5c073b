package com.rentania.mpuzzle.android

import android.os.SystemClock
import android.view.MotionEvent
import app.menu.GameMenu
import app.menu.MenuButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
// The tutorial's first pieces are placed by a save made from a mask that the making empties, and
// the process makes it again at each start: its case runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    @Test
    fun anEdgeDraggedBelowTheNextInEdgesModeFollowsItInTheWholeTrayAndItsSector() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        val screen = PlayKit.screen(game)
        val tray = PlayKit.tray(game)
        // The tray's pieces slide into their places after the game starts, and again after the switch.
        idleUntil { tray.pieceShapes.all { it.entityModifierCount == 0 } }
        val edges = (0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<GameMenu>().single()
            .getButtonsProvider().getButtonSceneRect(MenuButton.Edges)!!
        PlayKit.tap(game, edges.centerX(), edges.centerY())
        idleUntil { tray.pieceShapes.all { it.entityModifierCount == 0 && it.isVisible == it.piece.pieceInfo.isEdge } }
        val (first, next) = tray.pieceShapes.filter { it.isVisible }.sortedBy { it.y }

        // The top edge is picked up sideways and drawn down past the next edge's top, then let go.
        val at = tray.convertLocalToSceneCoordinates(first.convertLocalToSceneCoordinates(first.width / 2, first.height / 2))
        val below = at[1] + next.y - first.y + 5f
        val down = SystemClock.uptimeMillis()
        PlayKit.touch(game, MotionEvent.ACTION_DOWN, at[0], at[1], down)
        PlayKit.touch(game, MotionEvent.ACTION_MOVE, at[0] - 30f, at[1], down)
        PlayKit.touch(game, MotionEvent.ACTION_MOVE, at[0] - 30f, below, down)
        PlayKit.touch(game, MotionEvent.ACTION_UP, at[0] - 30f, below, down)

        assertEquals(tray.pieceShapes.indexOf(next) + 1, tray.pieceShapes.indexOf(first))
        assertEquals(tray.pieceShapes.map { it.piece }, PlayKit.board(game).getCurrentSector().listPieces[tray.pieceListPosition.toString()])
    }
}
