package com.rentania.mpuzzle.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.scene.GameStatus
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class FreshPuzzleTest {
    /** Starts the pack's fresh puzzle at the level and takes each piece from the tray onto its cell. */
    private fun play(pieces: Int, beforeMoves: suspend () -> Unit = {}): GameFragment {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle(), pieces.toString())
        runBlocking { beforeMoves() }
        val board = PlayKit.board(game)
        assertEquals(pieces, board.getPieces().size)
        repeat(pieces) {
            val piece = PlayKit.topTrayPiece(game)
            PlayKit.dragToItsPlace(game, piece)
            assertTrue("piece ${piece.number} taken from the tray", piece.isInRightPlace)
        }
        idleUntil { game.gameStatus == GameStatus.GAME_FINISHED && PlayKit.waitsForATap(game) }
        return game
    }

    private fun shown(game: GameFragment) = game.requireActivity().supportFragmentManager.fragments

    @Test
    fun aFreshPuzzleOf12PiecesIsPlayedToTheEndThenItsRewardCardsAndTheNextPuzzleCardsShow() {
        // The shop server's single puzzles as the program stores them: one free puzzle to offer next.
        val game = play(12) {
            AppComponentHolder.getInstance().appComponent.dataController.updateSinglePuzzles(listOf(
                SinglePuzzle(9001, "single_9001", "Next", PurchaseType.FREE, 0, emptyList(), "", "", null)))
        }

        // "Tap to continue" as soon as the game waits for it, whether or not the puzzles to offer
        // next, loaded on the program's own threads while it handles the finish, have come yet.
        // Then the reward cards: taken without the bonus's ad.
        OfflineStart.tap(game.requireView().findViewById(R.id.andengine_render))
        idleUntil { game.childFragmentManager.fragments.any { it is BrineTixDialogFragment } }
        val rewards = game.childFragmentManager.fragments.filterIsInstance<BrineTixDialogFragment>().single()
        val dialog = rewards.requireView()
        idleUntil { dialog.findViewById<ViewGroup>(R.id.cards_root).childCount > 0 &&
            dialog.findViewById<View>(R.id.get_all_rewards_shimmer).isShown }
        val skip = dialog.findViewById<View>(R.id.continue_without_bonus_tv)
        OfflineStart.tap(if (skip.isShown) skip else dialog.findViewById(R.id.get_reward_btn), ms = 100)
        // Then the next puzzles' cards.
        val next = game.requireView().findViewById<ViewGroup>(R.id.next_puzzles_container)
        idleUntil { !rewards.isAdded && next.childCount > 0 }
        assertEquals(1, next.childCount)
        // The next puzzle's card comes in onto the screen (its container had no room: no card showed).
        val card = next.findViewById<ViewGroup>(R.id.cards_container).getChildAt(0)
        idleUntil { card.isShown && card.width > 0 && Rect(0, 0, card.rootView.width, card.rootView.height).contains(OfflineStart.box(card)) }
    }

    @Test
    fun aFreshPuzzleOf70PiecesIsPlayedToTheEndCrossingItsCheckpoints() {
        val game = play(70)
        val dialog = shown(game).filterIsInstance<GameCheckpointFragment>().single()
        val checkpoint = dialog.requireView()
        // Its reward's button shows whole on the landscape screen (it had stood below the screen's edge).
        val reward = checkpoint.findViewById<View>(R.id.get_reward_btn)
        idleUntil { reward.isShown && reward.width > 0 }
        assertTrue(Rect(0, 0, checkpoint.rootView.width, checkpoint.rootView.height).contains(OfflineStart.box(reward)))
        // Past its first 1.5 s (a bound of the test's own), the card still shows, whole on the screen.
        PlayKit.frames(1600)
        val card = checkpoint.findViewById<ImageView>(R.id.card)
        assertTrue(card.isShown && card.drawable != null && Rect(0, 0, checkpoint.rootView.width, checkpoint.rootView.height).contains(OfflineStart.box(card)))
        // What the player sees: the game, dimmed by the dialog's window, under the dialog. Beside the
        // card the page is the dimmed game, not white; the card shows over it (it had shown nothing).
        val window = dialog.dialog!!.window!!
        val seen = Bitmap.createBitmap(checkpoint.rootView.width, checkpoint.rootView.height, Bitmap.Config.ARGB_8888)
        Canvas(seen).apply {
            game.requireActivity().window.decorView.draw(this)
            drawColor(Color.argb(window.attributes.dimAmount, 0f, 0f, 0f))
            window.decorView.draw(this)
        }
        val box = OfflineStart.box(card)
        val page = seen.getPixel(box.left - box.width(), box.centerY())
        assertTrue(Color.luminance(page) < 0.5f)
        assertNotEquals(page, seen.getPixel(box.centerX(), box.centerY()))
    }
}
