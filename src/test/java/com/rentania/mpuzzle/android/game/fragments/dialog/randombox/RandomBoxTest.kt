package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinCardHelper
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class RandomBoxTest {
    /** The card's shown coins lie inside it, below its top quarter (the back's cut corners showed them, its edges cut them). */
    private fun coinsInside(card: View): Boolean = OfflineStart.box(card).let { b -> OfflineStart.views(card).filter { it.id in CoinCardHelper.coinsToFlyIds && it.isShown }.all { OfflineStart.box(it).let { c -> b.contains(c) && c.top >= b.top + b.height() / 4 } } }

    private fun amount(card: View): String? = OfflineStart.views(card).filterIsInstance<TextView>().firstOrNull { it.id == R.id.card_text && it.text.isNotEmpty() }?.text?.toString()

    @Test
    fun afterTheVideoThePlayerPicksACardAndGetsItsCoins() {
        // Videos count once a calendar day and the box's offer shows once a day: the framework's clock steps off
        // the day of the stored times' default 0 (1 Jan 1970, where it starts).
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        val activity = PlayKit.start()
        // The box opened before (no offer at the first open), 29 video days counted: this video is the 30th.
        val settings = GameSettings.getInstance()
        settings.incRandomboxOpenCount()
        repeat(29 - settings.randomboxWatchAdsDaysCount) { settings.incRandomboxWatchAdsDaysCount() }
        // Ads start once consent is settled and a first puzzle is launched.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        val fm = activity.supportFragmentManager
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getCalriLorDialog()))
        fun choose() = fm.fragments.filterIsInstance<CalriLorDialog>().singleOrNull()?.view?.findViewById<View>(R.id.choosePresent)
        idleUntil { choose()?.let { it.isShown && it.width > 0 } == true }
        // The offer's buttons stand centred, one under the other (they sat in a row in the top-left corner).
        val skip = choose()!!.rootView.findViewById<View>(R.id.skip)
        assertTrue(Math.abs(OfflineStart.box(choose()!!).centerX() - choose()!!.rootView.width / 2) <= 1 && OfflineStart.box(choose()!!).bottom <= OfflineStart.box(skip).top)
        OfflineStart.tap(choose()!!, ms = 100)
        idleUntil { activity.contentFragment is RandomBoxFragment }
        val box = activity.contentFragment as RandomBoxFragment

        // The box deals eight reward cards and fans them out under the video button.
        val amounts = OfflineStart.views(box.requireView()).filterIsInstance<TextView>().filter { it.id == R.id.card_text && it.text.isNotEmpty() }
        assertEquals(8, amounts.size)
        assertTrue(amounts.all { it.text.toString().toInt() > 0 })
        fun videoButton() = OfflineStart.views(box.requireView()).firstOrNull { it.id == R.id.btn_video && it.hasOnClickListeners() && it.isShown }
        idleUntil { videoButton() != null }
        // The listener sits on the button the player sees, the one labelled to watch the video.
        assertTrue(OfflineStart.views(videoButton()!!).any { it.id == R.id.text_watch_video && (it as TextView).text.isNotEmpty() })
        // Beside it the fan offers a close button the player sees, labelled, with the close listener.
        assertTrue(OfflineStart.views(box.requireView()).any { it.id == R.id.ads_close && it.hasOnClickListeners() && it.isShown && it.width > 0 && (it as TextView).text.isNotEmpty() })
        OfflineStart.tap(videoButton()!!, ms = 100)

        idleUntil { box.presenter.state == RandomBoxPresenterImpl.State.SCENE_GRID_WAIT_CLICK }
        // The grid's cards, in the rewards' order; a tap at a card's centre picks that card's reward.
        val cards = OfflineStart.views(box.requireView()).filter { it.hasOnClickListeners() && amount(it) != null }
        assertEquals(8, cards.size)
        val root = box.requireView()
        assertTrue(cards.all { it.x >= 0 && it.y >= 0 && it.x + it.width <= root.width && it.y + it.height <= root.height })
        // Each card's back covers it whole, its face under it (they stood one under the other, the coins above them in sight).
        assertTrue(cards.all { c -> listOf(R.id.front, R.id.back).all { c.findViewById<View>(it).let { v -> v.width == c.width && v.height == c.height } } })
        // Until they turn, the cards show their backs, over their coins, which lie in the cards' middle.
        assertTrue(cards.all { it.findViewById<View>(R.id.back).alpha == 1f && coinsInside(it) })
        val index = box.presenter.rewards.indexOfFirst { it.type.isCoins() }
        val card = cards[index]
        val before = CoinsManager.getInstance().coinsCount
        OfflineStart.tap(card, ms = 100)

        idleUntil { box.presenter.rewardState != RandomBoxPresenterImpl.RewardState.NONE }
        val chosen = box.presenter.selectedReward!!
        assertSame(box.presenter.rewards[index], chosen)
        assertEquals(amount(card), chosen.value.count.toString())
        // The picked card has turned in the middle: its back gone, its coins shown inside it.
        val turned = root.findViewById<View>(card.id)
        assertTrue(turned.findViewById<View>(R.id.back).alpha == 0f && turned.findViewById<View>(R.id.coins_content).isShown && coinsInside(turned))
        assertEquals(before + chosen.value.count, CoinsManager.getInstance().coinsCount)

        // The video made 30 days: after the round the 30-day timer shows, its title, bar and text in the window,
        // then the magic card turns in the middle with its coins.
        assertEquals(30, settings.randomboxWatchAdsDaysCount)
        val window = OfflineStart.box(root.rootView)
        fun inWindow(id: Int) = root.findViewById<View>(id)?.let { it.isShown && it.width > 0 && window.contains(OfflineStart.box(it)) } == true
        idleUntil { listOf(R.id.timer30_title, R.id.timer30_progress_bar, R.id.timer30_text).all(::inWindow) }
        // The timer counts the last day down: 1 day left, then 0 with its bar full (it read 31, then 30 on an empty bar;
        // the title read "1 days left").
        val title = root.findViewById<TextView>(R.id.timer30_title)
        val bar = root.findViewById<ProgressBar>(R.id.timer30_progress_bar)
        assertEquals("Days left: 1", title.text.toString())
        idleUntil { bar.max > 0 && bar.progress == bar.max }
        assertEquals("Days left: 0", title.text.toString())
        idleUntil { box.presenter.rewardState == RandomBoxPresenterImpl.RewardState.MAGIC_CARD }
        val magic = root.findViewById<View>(R.id.randombox_magiccard)
        assertTrue(inWindow(R.id.randombox_magiccard) && magic.findViewById<View>(R.id.back).alpha == 0f && magic.findViewById<View>(R.id.coins_content).isShown && coinsInside(magic))
        // Its light turns over it with a picture (it had none, so nothing showed).
        idleUntil { magic.findViewById<View>(R.id.round_light).alpha == 1f }
        assertTrue(magic.findViewById<ImageView>(R.id.round_light).let { it.isShown && it.width > 0 && it.drawable != null })
    }
}
