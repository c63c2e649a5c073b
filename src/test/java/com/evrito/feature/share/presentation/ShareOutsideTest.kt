package com.evrito.feature.share.presentation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.scene.GameStatus
import com.evrito.feature.dravavo.presentation.DravaVoFragment
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class ShareOutsideTest {
    @Test
    fun theFinishedPuzzlesShareButtonOpensItsShareDialogWhichHandsThePictureToTheSystemShare() {
        // A finished puzzle offers the next puzzles, with the share button under them: the shop
        // server's single puzzles as the program stores them give one to offer.
        val activity = PlayKit.start()
        val puzzle = PlayKit.packPuzzle()
        val game = PlayKit.startGame(activity, puzzle, "12")
        runBlocking {
            AppComponentHolder.getInstance().appComponent.dataController.updateSinglePuzzles(listOf(
                SinglePuzzle(9001, "single_9001", "Next", PurchaseType.FREE, 0, emptyList(), "", "", null)))
        }
        // The checkpoint met on the way is closed at its button, as the player does before the next piece.
        repeat(12) { PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game)); PlayKit.takeCheckpoint(game) }
        idleUntil { game.gameStatus == GameStatus.GAME_FINISHED && PlayKit.waitsForATap(game) }
        val presenter = game.javaClass.getDeclaredField("presenter").apply { isAccessible = true }.get(game)
            as com.rentania.mpuzzle.android.GamePresenterImpl
        idleUntil { presenter.getState().gameBelviBexState.nextPuzzles != null }

        // "Tap to continue", the reward cards taken without the bonus's ad, then the next puzzles; no window over what is tapped.
        val render = game.requireView().findViewById<View>(R.id.andengine_render)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(render))
        OfflineStart.tap(render)
        fun rewards() = game.childFragmentManager.fragments.filterIsInstance<BrineTixDialogFragment>().singleOrNull()
        idleUntil { rewards()?.view?.let { it.findViewById<ViewGroup>(R.id.cards_root).childCount > 0 &&
            it.findViewById<View>(R.id.get_all_rewards_shimmer).isShown } == true }
        val cards = rewards()!!.requireView()
        val skip = cards.findViewById<View>(R.id.continue_without_bonus_tv)
        val take = if (skip.isShown) skip else cards.findViewById(R.id.get_reward_btn)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(take))
        OfflineStart.tap(take, ms = 100)
        val next = game.requireView().findViewById<ViewGroup>(R.id.next_puzzles_container)
        idleUntil { rewards() == null && next.findViewById<View>(R.id.next_puzzles_share_btn)?.let { it.isShown && it.width > 0 } == true }
        // The popups queued after the rewards follow, the one-time "Coins for a new pack!" window among them: closed at their close icons.
        assertTrue(DravaVoFragment::class.java in PlayKit.closeFinishPopups(game))
        // The share button is tapped with no other window over it.
        val share = next.findViewById<View>(R.id.next_puzzles_share_btn)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(share))
        OfflineStart.tap(share)

        fun dialog() = activity.supportFragmentManager.allFragments().filterIsInstance<ShareDialogFragment>().singleOrNull()
        // The puzzle's picture (its placeholder first) shows once the puzzle has loaded.
        idleUntil { dialog()?.view?.findViewById<ImageView>(R.id.image)?.drawable != null }

        // The picture shows with nothing over it: the old dialog's photo/video switch is not there, nor a spinner.
        assertFalse(dialog()!!.requireView().findViewById<View>(R.id.photoVideoSwitch).isShown)
        assertFalse(dialog()!!.requireView().findViewById<View>(R.id.progressBar).isShown)
        // Nor the old dialog's video player, a surface across the dialog that would clear the picture and icons under it.
        assertFalse(dialog()!!.requireView().findViewById<View>(R.id.playerView).isShown)
        // The picture is larger than its old 40dp box, centred across the dialog above its buttons.
        val image = dialog()!!.requireView().findViewById<ImageView>(R.id.image)
        val page = image.parent as View
        idleUntil { image.isLaidOut && !image.isLayoutRequested }
        assertTrue("${OfflineStart.box(image)} ${page.width}", image.height > 40 * image.resources.displayMetrics.density && abs(image.left + image.right - page.width) <= 2
            && image.bottom <= dialog()!!.requireView().findViewById<View>(R.id.commonShareIcon).top)
        // Sharing needs the network: the device is back online when the user taps "more".
        shadowOf(activity.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED))
        val more = dialog()!!.requireView().findViewById<View>(R.id.commonShareIcon)
        assertEquals(emptyList<View>(), PlayKit.windowsOver(more))
        OfflineStart.tap(more)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
    }
}
