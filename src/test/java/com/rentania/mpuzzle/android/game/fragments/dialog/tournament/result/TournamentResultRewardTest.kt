package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.injection.TournamentRewardDialog
import app.leaderboard.League
import app.leaderboard.TournamentResultType
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.tournament.TournamentPreferences
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tournament.IconResource
import tournament.TournamentLocalization
import tournament.TournamentResources
import tournament.TournamentSkin
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TournamentResultRewardTest {
    /** What the program holds once the server's game configs gave the tournament's two leagues (first place wins 200 coins and a magnet) and the skin download left its files: the leagues' badges and texts. */
    private fun storeTournament() {
        val app = RuntimeEnvironment.getApplication()
        val level = """{"prizeThresholds":[1],"prizes":[{"coins":200,"magnets":1}]}"""
        app.getSharedPreferences("game_configs_prefs", 0).edit().putString("tournament_config", """{"skinID":7,
            "avatarsFree":[],"avatarsVip":[],"framesFree":[],"framesVip":[],"levels":[$level,$level]}""").commit()
        val dir = File(app.getDir("tournament", 0), "skin/7 stamp").apply { mkdirs() }
        val badges = listOf(Color.rgb(205, 127, 50), Color.LTGRAY).mapIndexed { i, color ->
            IconResource(i + 1, File(dir, "badge_${i + 1}.png").apply { outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        }
        val words = mapOf("title_result_2_up" to "Place {0}: up to Silver")
        val localization = TournamentLocalization(words, words, words, words, words, words, words, words, words, words, words)
        TournamentPreferences(app).saveSkin(TournamentSkin(7, "stamp", dir, TournamentResources.create(dir, emptyList(), emptyList(), badges), localization))
    }

    @Test
    fun resultShowsItsConfirmButtonAndTheRewardClosesOnClaim() {
        storeTournament()
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        // The leagues and shimmers animate without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        activity.mNavigation.showTournamentResult(TournamentResultType.UP, League(1), 1, fm)
        fun result() = fm.fragments.filterIsInstance<TournamentResultDialog>().singleOrNull()?.view
        fun confirm() = result()?.findViewById<TextView>(R.id.confirm_btn)
        idleUntil { confirm()?.let { it.isShown && it.width > 0 } == true }
        // The skin's texts and badges fill it: the title, the place and the league moved up to, my league's badge, the claim.
        val result = result()!!
        assertEquals(listOf("You moved up!", "Place 1: up to Silver", "Claim reward"),
            listOf(R.id.message_title, R.id.message, R.id.confirm_btn).map { result.findViewById<TextView>(it).text.toString() })
        assertTrue(result.findViewById<View>(R.id.center_league).findViewById<ImageView>(R.id.icon).drawable != null)
        // Then the leagues turn: the next league comes to the front with its badge.
        idleUntil { result.findViewById<View>(R.id.right_league).let { it.translationX == 0f && it.findViewById<ImageView>(R.id.icon).drawable != null } }

        // The claim grants the first place's reward and shows it.
        OfflineStart.tap(confirm()!!)
        fun reward() = fm.allFragments().filterIsInstance<TournamentRewardDialog>().singleOrNull()?.view
        fun claim() = reward()!!.findViewById<View>(R.id.reward_btn)
        fun amount(text: String) = reward()?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull { (it as? TextView)?.text?.toString() == text } }
        // The cards come in, the coins' card showing its 200 and the magnets' its 1.
        idleUntil { listOf("200", "1").all { amount(it)?.let { a -> a.isShown && a.width > 0 } == true } }
        // Each on the screen, on its card's face and clear of the card's icon; the two cards overlap, the coins' card set lower and the magnets' card to its right.
        val cards = listOf("200", "1").map { amount(it)!!.parent as View }
        for (card in cards) {
            val value = card.findViewById<View>(R.id.reward_value)
            assertTrue(Rect(0, 0, card.rootView.width, card.rootView.height).contains(OfflineStart.box(card)))
            assertTrue(card.findViewById<View>(R.id.front_bg).let { it.isShown && OfflineStart.box(it).contains(OfflineStart.box(value)) })
            assertTrue(!Rect.intersects(OfflineStart.box(value), OfflineStart.box(card.findViewById(R.id.reward_icon))))
        }
        assertTrue(OfflineStart.box(cards[0]).top > OfflineStart.box(cards[1]).top && OfflineStart.box(cards[1]).left > OfflineStart.box(cards[0]).left)
        OfflineStart.tap(claim())
        idleUntil { fm.allFragments().none { it is TournamentRewardDialog || it is TournamentResultDialog } }
    }
}
