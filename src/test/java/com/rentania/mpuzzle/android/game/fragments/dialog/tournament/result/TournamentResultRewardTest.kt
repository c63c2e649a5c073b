package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.injection.TournamentRewardDialog
import app.leaderboard.League
import app.leaderboard.RewardType
import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TournamentResultRewardTest {
    @Test
    fun resultShowsItsConfirmButtonAndTheRewardClosesOnClaim() {
        val activity = startMain()
        val fm = activity.supportFragmentManager
        // The leagues and shimmers animate without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        activity.mNavigation.showTournamentResult(TournamentResultType.UP, League(1), 1, fm)
        fun confirm() = fm.fragments.filterIsInstance<TournamentResultDialog>().singleOrNull()?.view?.findViewById<View>(R.id.confirm_btn)
        idleUntil { confirm()?.let { it.isShown && it.width > 0 } == true }

        activity.mNavigation.showTournamentReward(TournamentReward(RewardType.BOX_1, RewardValue(200), RewardValue(1)), fm)
        fun reward() = fm.fragments.filterIsInstance<TournamentRewardDialog>().singleOrNull()?.view
        fun claim() = reward()!!.findViewById<View>(R.id.reward_btn)
        fun amount(text: String) = reward()?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull { (it as? TextView)?.text?.toString() == text } }
        // The cards come in, the coins' card showing its 200 and the magnets' its 1.
        idleUntil { listOf("200", "1").all { amount(it)?.let { a -> a.isShown && a.width > 0 } == true } }
        // Each on the screen, on its card's face and clear of the card's icon; the two cards side by side.
        val cards = listOf("200", "1").map { amount(it)!!.parent as View }
        for (card in cards) {
            val value = card.findViewById<View>(R.id.reward_value)
            assertTrue(Rect(0, 0, card.rootView.width, card.rootView.height).contains(OfflineStart.box(card)))
            assertTrue(card.findViewById<View>(R.id.front_bg).let { it.isShown && OfflineStart.box(it).contains(OfflineStart.box(value)) })
            assertTrue(!Rect.intersects(OfflineStart.box(value), OfflineStart.box(card.findViewById(R.id.reward_icon))))
        }
        assertTrue(!Rect.intersects(OfflineStart.box(cards[0]), OfflineStart.box(cards[1])))
        OfflineStart.tap(claim())
        idleUntil { fm.fragments.none { it is TournamentRewardDialog } }
    }
}
