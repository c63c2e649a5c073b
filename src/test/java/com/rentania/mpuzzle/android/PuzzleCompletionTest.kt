package com.rentania.mpuzzle.android

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.menu.FinishMenu
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import com.rentania.mpuzzle.gp.R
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

        // "Tap to continue": the reward cards come first.
        val surface = game.requireView().findViewById<View>(R.id.andengine_render)
        val x = surface.width / 2f
        val y = surface.height / 2f
        val down = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        PlayKit.settle(40)
        val rewards = game.childFragmentManager.fragments.filterIsInstance<BrineTixDialogFragment>().single()
        val dialog = rewards.requireView()
        // Its cards are dealt once its background has faded in, then its button comes up.
        idleUntil { dialog.findViewById<android.view.ViewGroup>(R.id.cards_root).childCount > 0 &&
            dialog.findViewById<View>(R.id.get_all_rewards_shimmer).isShown }
        // "Get all rewards": the cards are collected and the dialog closes.
        OfflineStart.tap(dialog.findViewById(R.id.get_reward_btn), ms = 100)
        idleUntil { !rewards.isAdded }
    }
}
