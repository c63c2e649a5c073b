package com.rentania.mpuzzle.android

import android.graphics.Rect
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class PuzzleCompletionTest {
    @Test
    fun placingTheLastPieceFinishesThePuzzleAndRecordsItAsCompleted() {
        val game = PlayKit.startGame(PlayKit.start())
        val board = PlayKit.board(game)

        repeat(3) { PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game)) }
        idleUntil { game.gameStatus == GameStatus.GAME_FINISHED && PlayKit.waitsForATap(game) }

        assertTrue(board.getPieces().all { it.isInRightPlace })
        assertEquals(GameStatus.GAME_FINISHED, game.gameStatus)
        val screen = PlayKit.screen(game)
        assertTrue((0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<FinishMenu>().single().isVisible)
        assertTrue(PlayKit.tutorialPuzzle().completeness.isHaveCompletedLevel)

        // "Tap to continue", with no window over the game: the reward cards come first.
        val render = game.requireView().findViewById<View>(R.id.andengine_render)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(render))
        OfflineStart.tap(render)
        idleUntil { game.childFragmentManager.fragments.any { it is BrineTixDialogFragment } }
        val rewards = game.childFragmentManager.fragments.filterIsInstance<BrineTixDialogFragment>().single()
        val dialog = rewards.requireView()
        // Its cards are dealt once its background has faded in, then its button comes up.
        idleUntil { dialog.findViewById<android.view.ViewGroup>(R.id.cards_root).childCount > 0 &&
            dialog.findViewById<View>(R.id.get_all_rewards_shimmer).isShown }
        // Each card shows its amount on the screen, on the card's face and clear of its icon.
        val cards = dialog.findViewById<android.view.ViewGroup>(R.id.cards_root).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
        for (card in cards) {
            val value = card.findViewById<android.widget.TextView>(R.id.reward_value)
            assertTrue(value.isShown && value.text.isNotEmpty())
            assertTrue(Rect(0, 0, dialog.rootView.width, dialog.rootView.height).contains(OfflineStart.box(card)))
            assertTrue(card.findViewById<View>(R.id.front_bg).let { it.isShown && OfflineStart.box(it).contains(OfflineStart.box(value)) })
            assertTrue(!Rect.intersects(OfflineStart.box(value), OfflineStart.box(card.findViewById(R.id.reward_icon))))
        }
        // "Get all rewards": its text shows on the button.
        val button = dialog.findViewById<View>(R.id.get_reward_btn)
        assertTrue(dialog.findViewById<android.widget.TextView>(R.id.get_reward_txt).let { it.isShown && it.text.isNotEmpty() && OfflineStart.box(button).contains(OfflineStart.box(it)) })
        // The cards are collected and the dialog closes (no window over its button).
        assertEquals(emptyList<View>(), PlayKit.windowsOver(button))
        OfflineStart.tap(button, ms = 100)
        idleUntil { !rewards.isAdded }
    }
}
