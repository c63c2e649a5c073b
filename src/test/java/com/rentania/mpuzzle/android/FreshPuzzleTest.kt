package com.rentania.mpuzzle.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.menu.FinishMenu
import app.menu.GameMenu
import app.menu.MenuButton
import app.scene.GameStatus
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment
import org.andengine.entity.text.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import velnonix.VelnoNixDialog
import ads.resources.AdViewIds
import rewardedads.AdLoaderDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class FreshPuzzleTest {
    /** Starts the pack's fresh puzzle at the level and takes each piece from the tray onto its cell. */
    private fun play(pieces: Int, afterEach: (GameFragment) -> Unit = {}, beforeMoves: suspend () -> Unit = {}): GameFragment {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle(), pieces.toString())
        runBlocking { beforeMoves() }
        val board = PlayKit.board(game)
        assertEquals(pieces, board.getPieces().size)
        repeat(pieces) {
            val piece = PlayKit.topTrayPiece(game)
            PlayKit.dragToItsPlace(game, piece)
            assertTrue("piece ${piece.number} taken from the tray", piece.isInRightPlace)
            afterEach(game)
            PlayKit.takeCheckpoint(game)
        }
        idleUntil { game.gameStatus == GameStatus.GAME_FINISHED && PlayKit.waitsForATap(game) }
        return game
    }

    @Test
    fun aFreshPuzzleOf12PiecesIsPlayedToTheEndThenItsRewardCardsAndTheNextPuzzleCardsShow() {
        // The shop server's single puzzles as the program stores them: one free puzzle to offer next.
        val game = play(12) {
            AppComponentHolder.getInstance().appComponent.dataController.updateSinglePuzzles(listOf(
                SinglePuzzle(9001, "single_9001", "Next", PurchaseType.FREE, 0, emptyList(), "", "", null)))
        }
        // The finish menu's home label reads light on the menu's dark grey (it read #212121 on it).
        val home = PlayKit.screen(game).let { s -> (0 until s.childCount).map { s.getChildByIndex(it) } }.filterIsInstance<FinishMenu>().single().homeBtn
        assertTrue((0 until home.childCount).map { home.getChildByIndex(it) }.filterIsInstance<Text>().single().font.color.let { it.red + it.green + it.blue } > 2.4f)

        // "Tap to continue" as soon as the game waits for it, whether or not the puzzles to offer
        // next, loaded on the program's own threads while it handles the finish, have come yet.
        // Then the reward cards: taken without the bonus's ad. No window lies over what is tapped.
        val render = game.requireView().findViewById<View>(R.id.andengine_render)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(render))
        OfflineStart.tap(render)
        idleUntil { game.childFragmentManager.fragments.any { it is BrineTixDialogFragment } }
        val rewards = game.childFragmentManager.fragments.filterIsInstance<BrineTixDialogFragment>().single()
        val dialog = rewards.requireView()
        idleUntil { dialog.findViewById<ViewGroup>(R.id.cards_root).childCount > 0 &&
            dialog.findViewById<View>(R.id.get_all_rewards_shimmer).isShown }
        // Behind the cards their backdrop has faded in over the whole dialog, with its picture (it had none: nothing showed).
        assertTrue(dialog.findViewById<ImageView>(R.id.bg).let { it.isShown && it.drawable != null && it.width == dialog.width && it.height == dialog.height })
        val skip = dialog.findViewById<View>(R.id.continue_without_bonus_tv)
        // Its words under the cards read light on the dimmed game (they were dark on it).
        assertTrue(listOf(skip).filter { it.isShown }.all { Color.luminance((it as TextView).currentTextColor) > 0.5f })
        // "Get all rewards" is a button with its background, its words dark on it, its ad mark with its
        // picture (white words on nothing, the mark empty).
        assertTrue(dialog.findViewById<View>(R.id.get_reward_btn).background != null &&
            Color.luminance(dialog.findViewById<TextView>(R.id.get_reward_txt).currentTextColor) < 0.5f &&
            dialog.findViewById<ImageView>(R.id.ad_icon).let { !it.isShown || it.drawable != null })
        val take = if (skip.isShown) skip else dialog.findViewById(R.id.get_reward_btn)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(take))
        OfflineStart.tap(take, ms = 100)
        // Then the next puzzles' cards.
        val next = game.requireView().findViewById<ViewGroup>(R.id.next_puzzles_container)
        idleUntil { !rewards.isAdded && next.childCount > 0 }
        assertEquals(1, next.childCount)
        // The next puzzle's card comes in onto the screen (its container had no room: no card showed).
        val card = next.findViewById<ViewGroup>(R.id.cards_container).getChildAt(0)
        idleUntil { card.isShown && card.width > 0 && Rect(0, 0, card.rootView.width, card.rootView.height).contains(OfflineStart.box(card)) }
        // Its picture fills the card (its views had stacked: the picture a 48dp square under empty boxes).
        assertTrue(card.findViewById<View>(R.id.next_puzzle_icon).let { it.isShown && it.width > card.width / 2 && it.height > card.height / 2 })
        // The popups queued after the rewards follow over it; closed, nothing covers the card.
        val closed = PlayKit.closeFinishPopups(game) { popup -> if (popup is VelnoNixDialog) popup.requireView().let { v ->
            // The ad-free offer among them fits its landscape window: its badge, words and buy button within its content
            // (the stack stood 8dp over its top), the price on one line.
            val buy = v.findViewById<Button>(R.id.buy_button)
            idleUntil { v.findViewById<View>(R.id.price_progress).visibility == View.GONE && !buy.isLayoutRequested }
            val content = OfflineStart.box(v.findViewById(R.id.container))
            assertTrue(listOf(R.id.no_ads_button, R.id.no_ads_description, R.id.buy_button).all { content.contains(OfflineStart.box(v.findViewById(it))) } && buy.layout.lineCount == 1)
        } }
        assertTrue(VelnoNixDialog::class.java in closed)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(card))
    }

    /**
     * A checkpoint's dialog as the player meets it: its coins drop onto its card, the card rises and
     * shows whole on the screen with the amount won under it (the coins had stopped at the first
     * one: no amount showed), drawn over the dimmed game; then the dialog's own flow takes the
     * coins, at a tap on its button where it shows one (the reward's where it offers it), and closes.
     * Gives whether it offered the reward.
     */
    private fun crossCheckpoint(game: GameFragment, dialog: GameCheckpointFragment): Boolean {
        val checkpoint = dialog.requireView()
        val screen = Rect(0, 0, checkpoint.rootView.width, checkpoint.rootView.height)
        // At the drop point its shine, coins and flashes draw whole wherever on the window the drop puts
        // them: nothing up to the window clips them (the root's side padding, 176dp at the start, had cut them off).
        val drop = checkpoint.findViewById<View>(R.id.drop_shine)
        idleUntil { drop.isShown }
        fun clip(v: View) = Rect(screen).also { r -> generateSequence(v.parent as? ViewGroup) { it.parent as? ViewGroup }.forEach { g ->
            if (g.clipToPadding && listOf(g.paddingLeft, g.paddingTop, g.paddingRight, g.paddingBottom).any { it != 0 }) r.intersect(OfflineStart.box(g).apply { left += g.paddingLeft; top += g.paddingTop; right -= g.paddingRight; bottom -= g.paddingBottom })
            if ((g.parent as? ViewGroup)?.clipChildren != false) r.intersect(OfflineStart.box(g)) } }
        assertTrue(OfflineStart.views(checkpoint).filter { it.id in listOf(R.id.drop_shine, R.id.coin_1, R.id.flash_1) }.all { clip(it) == screen })
        val won = (dialog.requireArguments().getSerializable("coins_reward") as RewardValue).count
        fun amount() = OfflineStart.views(checkpoint).filterIsInstance<TextView>()
            .singleOrNull { (it.id == R.id.reward_value || it.id == R.id.reward_value_multiplied) && it.isShown && it.text.isNotEmpty() }
        // Until the amount shows (the coins have landed on the card), its buttons and their ad marks
        // stay hidden: the code shows them then (they had shown from the drop's start).
        assertTrue(amount() != null || listOf(R.id.get_btn, R.id.get_reward_btn, R.id.ad_icon, R.id.ad_reward_icon).none { checkpoint.findViewById<View>(it).isShown })
        idleUntil { amount() != null }
        assertEquals(won.toString(), amount()!!.text.toString())
        val card = checkpoint.findViewById<ImageView>(R.id.card)
        val box = OfflineStart.box(card)
        assertTrue(card.isShown && card.drawable != null && screen.contains(box))
        // Its shine turns behind the card with its picture, wider than the card and clear of the amount (it had none: nothing showed).
        val shine = checkpoint.findViewById<ImageView>(R.id.shine)
        assertTrue(shine.isShown && shine.drawable != null && shine.width > card.width && shine.bottom <= amount()!!.top)
        val coins = OfflineStart.views(checkpoint).filter { it.id in listOf(R.id.coin_1, R.id.coin_2, R.id.coin_3, R.id.coin_4, R.id.coin_5) }
        assertEquals(5, coins.size)
        assertTrue(coins.all { it.isShown && it.alpha == 1f && box.contains(OfflineStart.box(it)) })
        // Beside the card the page is the dimmed game, not white; the card shows over it, the coins on the card.
        val window = dialog.dialog!!.window!!
        val seen = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888)
        Canvas(seen).apply {
            game.requireActivity().window.decorView.draw(this)
            drawColor(Color.argb(window.attributes.dimAmount, 0f, 0f, 0f))
            window.decorView.draw(this)
        }
        val page = seen.getPixel(box.left - box.width(), box.centerY())
        assertTrue(Color.luminance(page) < 0.5f)
        val onCard = seen.getPixel(box.centerX(), box.bottom - box.height() / 8)
        assertNotEquals(page, onCard)
        val coin = OfflineStart.box(coins.first())
        val coinPx = seen.getPixel(coin.centerX(), coin.centerY())
        // The buttons it shows lie whole on the landscape screen (the reward's had stood below its edge).
        val buttons = listOf(R.id.get_btn, R.id.get_reward_btn).map { checkpoint.findViewById<View>(it) }.filter { it.isShown }
        assertTrue(buttons.all { it.width > 0 && screen.contains(OfflineStart.box(it)) })
        // Each shown button has its ad mark beside it, with its picture (the marks had none).
        val marks = listOf(R.id.ad_icon, R.id.ad_reward_icon).map { checkpoint.findViewById<ImageView>(it) }.filter { it.isShown }
        assertTrue(marks.size == buttons.size && marks.all { it.drawable != null && it.width > 0 && screen.contains(OfflineStart.box(it)) })
        // The no-ads flag shows its picture, its label and the disable-ads line read (all had been empty).
        val flag = checkpoint.findViewById<ImageView>(R.id.flag_noads)
        assertTrue(flag.isShown && flag.drawable != null && screen.contains(OfflineStart.box(flag)))
        assertTrue(listOf(R.id.flag_noads_text, R.id.disable_ads_txt).map { checkpoint.findViewById<TextView>(it) }.all { it.isShown && it.text.isNotEmpty() && screen.contains(OfflineStart.box(it)) })
        val mark = checkpoint.findViewById<View>(R.id.ad_icon).takeIf { it.isShown }
        val root = card.parent as View
        val content = OfflineStart.box(root).apply { left += root.paddingLeft; right -= root.paddingRight }
        // The reward's button, where offered: faded in, it shows on the window its label on its own face, 4.5:1.
        val reward = checkpoint.findViewById<TextView>(R.id.get_reward_btn).takeIf { it.isShown }
        val magnets = magnets(game)
        reward?.let { b ->
            idleUntil { b.transitionAlpha == 1f }
            val shown = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888)
            Canvas(shown).apply {
                game.requireActivity().window.decorView.draw(this)
                drawColor(Color.argb(window.attributes.dimAmount, 0f, 0f, 0f))
                window.decorView.draw(this)
            }
            val face = OfflineStart.box(b).let { shown.getPixel(it.left + b.paddingLeft / 2, it.centerY()) }
            val l = listOf(b.currentTextColor, face).map { Color.luminance(it) + 0.05f }.sorted()
            assertTrue(b.text.isNotEmpty() && face != page && l[1] / l[0] >= 4.5f)
            // Its tap asks for a video once the coins have flown: one is ready.
            PlayKit.awaitRewardedVideo(game.requireActivity() as com.rentania.mpuzzle.android.activities.MainActivity)
        }
        (reward ?: buttons.firstOrNull())?.let { OfflineStart.tap(it) }
        // As the coins fly, Get fades out in its place beside the reward's room, its mark within the
        // dialog's content (it had stood past the content's start, cut off).
        mark?.let { idleUntil { checkpoint.findViewById<View>(R.id.get_reward_btn).visibility == View.INVISIBLE }; assertTrue(content.contains(OfflineStart.box(it))) }
        idleUntil { !dialog.isAdded }
        assertNotEquals(onCard, coinPx)
        // The video watched, the reward's magnet shows on the game's menu, the game running on.
        reward?.let { idleUntil { magnets(game) == "${magnets.toInt() + 1}" }; assertTrue(game.isGameRunning) }
        return reward != null
    }

    /** The magnets the game's menu shows on its magnet button. */
    private fun magnets(game: GameFragment): String = PlayKit.screen(game).let { s -> (0 until s.childCount).map { s.getChildByIndex(it) } }
        .filterIsInstance<GameMenu>().single().getButtonsProvider().getButtonArea(MenuButton.Magnet)!!
        .let { a -> (0 until a.childCount).map { a.getChildByIndex(it) }.filterIsInstance<Text>().last().text.toString() }

    @Test
    fun aFreshPuzzleOf70PiecesIsPlayedToTheEndCrossingItsCheckpoints() {
        val crossedAt = mutableListOf<Int>()
        val rewardAt = mutableListOf<Int>()
        var placed = 0
        // The server's behaviours, stored as the program keeps them, put the player in the checkpoints' reward test.
        RuntimeEnvironment.getApplication().getSharedPreferences("behaviour_prefs", Context.MODE_PRIVATE).edit()
            .putString("behaviors", """{"rewardOnCheckPoints":{"name":"rewardOnCheckPoints","variant":"test"}}""").commit()
        play(70, afterEach = { game ->
            placed++
            PlayKit.checkpoint(game)?.let { crossedAt += placed; if (crossCheckpoint(game, it)) rewardAt += placed }
        })
        // The two checkpoints met before the last piece, each once, as its share of the pieces is placed:
        // 3 checkpoints at 70 pieces (checkpoints_config.json) are 24 pieces each (they had shown late,
        // e.g. at 47 and 51, when the dropped group alone reached the count).
        assertEquals(listOf(24, 48), crossedAt)
        // The reward is offered at the first and then every other checkpoint (start conditions' interval 1).
        assertEquals(listOf(24), rewardAt)
    }

    @Test
    fun aCheckpointsVideoThatCannotLoadStillGivesItsMagnet() {
        // The reward test's behaviours as above; an earlier start's check found the ads blocked
        // (AdBlockDetectionTest), so no ads start and the video asked for cannot load.
        RuntimeEnvironment.getApplication().getSharedPreferences("behaviour_prefs", Context.MODE_PRIVATE).edit()
            .putString("behaviors", """{"rewardOnCheckPoints":{"name":"rewardOnCheckPoints","variant":"test"}}""").commit()
        // (The settings object outlives the test in this class's JVM: the next tests start unblocked.)
        val settings = AppComponentHolder.getInstance().appComponent.appSettings
        settings.setAdBlockActiveSync(true)
        try {
            val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle(), "12")
            while (PlayKit.checkpoint(game) == null) PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game))
            // The first checkpoint (4 of 12 pieces) offers the reward; tapped, the coins fly and the loader gives up.
            val dialog = PlayKit.checkpoint(game)!!
            val reward = dialog.requireView().findViewById<View>(R.id.get_reward_btn)
            idleUntil { reward.isShown && reward.transitionAlpha == 1f }
            val magnets = magnets(game).toInt()
            OfflineStart.tap(reward)
            fun ok() = dialog.childFragmentManager.fragments.filterIsInstance<AdLoaderDialog>().singleOrNull()?.view
                ?.findViewById<View>(AdViewIds.btn_ok)?.takeIf { it.isShown && it.width > 0 }
            idleUntil { ok() != null }
            OfflineStart.tap(ok()!!)
            // Its OK closes the loader: the magnet is given all the same and the checkpoint closes, the game running on.
            idleUntil { !dialog.isAdded && magnets(game) == "${magnets + 1}" }
            assertTrue(game.isGameRunning)
        } finally {
            settings.setAdBlockActiveSync(false)
        }
    }
}
