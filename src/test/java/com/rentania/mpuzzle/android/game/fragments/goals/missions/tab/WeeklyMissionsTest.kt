package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.goals.GoalsFragment
import app.animation.MissionRewardDialog
import app.injection2.MissionTutorialDialog
import app.zalvira.ObsaVexRewardDialogFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.CheckpointReward
import com.rentania.mpuzzle.android.missions.MissionStatus
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.level.BoostsRepositoryImpl
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.Position
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WeeklyMissionsTest {
    @Test
    fun missionsTabShowsItsRulesAMissionRewardAndTheSuperMissionChest() {
        // The missions come with the server's game configs, stored as the program keeps them: a super mission of three
        // checkpoints, the first week's daily, normal and hard missions and a bonus mission.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("missions_config", """{"Super":{"keys_to_complete":[2,20,30],"prizes":[[{"type":"FewCoins","value":40},{"type":"Magnets","value":3}],
                [{"type":"Magnets","value":2}],[{"type":"CoinsBag","value":300}]]},
                "keys":{"daily":2,"n2":3,"n3":5},"duration":{"daily":1,"n2":7,"n3":7},
                "prize_weights":{"first":{"daily":{"type":"FewCoins","value":50},"n2":{"type":"Magnets","value":2},"n3":{"type":"CoinsBag","value":300}}},
                "assemble_weights":{"fill_percentages":[{"weight":1,"fillPercentage":50}]},
                "first_missions":[{"difficulty":2,"mission":"CompleteNPuzzles","values":[3]},{"difficulty":3,"mission":"AssembleNPuzzlePieces","values":[500]}],
                "bonus_missions":[{"mission":"InviteFriend","priority":1,"duration":7,"keys":2,"prize":{"type":"FewCoins","value":100}}]}""").commit()
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // Offline the goals tab answers "no internet" until the achievements' config and skin, which the server sends, are stored.
        OfflineStart.online()
        // The home's goals tab opens the hub on its missions, which a new player's start conditions let start.
        val goalsTab = activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_goals)
        idleUntil { GameSettings.getInstance().isMissionsActivated && goalsTab.isShown && goalsTab.width > 0 }
        OfflineStart.tap(goalsTab)
        // The rules and the reward open on the missions' server data (checkpoints, a finished mission): the navigator shows them.
        val nav = activity.mNavigation
        fun missions() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<WeeklyMissionsFragment>()?.singleOrNull()
        idleUntil { missions()?.view?.isShown == true }
        val fm = missions()!!.childFragmentManager
        val page = missions()!!.requireView()
        val row = page.findViewById<ViewGroup>(R.id.cards_layout)
        idleUntil { row.childCount > 0 && row.isShown && row.width > 0 }
        // The cards scroll in their scroll, under the super mission's progress and whole on the page (the stack had them
        // beside the scroll at the page's top, the progress at its foot).
        assertTrue(row.parent == page.findViewById<View>(R.id.cards_scroll) && box(page).contains(box(row.getChildAt(0)))
            && box(row).top > box(page.findViewById(R.id.super_mission_progress)).bottom)
        // The super mission's keys and description read dark on the page (the theme's grey read 3.5:1).
        assertTrue(listOf(R.id.super_mission_keys, R.id.super_mission_description).all { page.findViewById<TextView>(it).currentTextColor == 0xFF212121.toInt() })
        fun shown(type: Class<*>) = missions()?.childFragmentManager?.fragments?.singleOrNull { type.isInstance(it) }?.view?.takeIf { it.isShown && it.width > 0 }

        val checkpoint = Checkpoint(1, 1, 3, listOf(
            CheckpointReward(1, 1, RewardType.MAGNETS, RewardValue(2)),
            CheckpointReward(2, 1, RewardType.COINS_BAG, RewardValue(300))))
        nav.showMissionsRules(listOf(checkpoint), fm)
        idleUntil { shown(MissionTutorialDialog::class.java) != null }
        val rules = shown(MissionTutorialDialog::class.java)!!
        val coins = rules.findViewById<TextView>(R.id.coins_value)
        val magnets = rules.findViewById<TextView>(R.id.magnets_value)
        assertEquals("300", coins.text.toString())
        assertEquals("2", magnets.text.toString())
        // Read apart, not run together into one number.
        assertTrue(box(magnets).top >= box(coins).bottom)
        // The values lie on their card (they had none: dark on the dim), the title white on the dim (it was dark, over the hub's title).
        assertTrue((coins.parent as View).background != null && rules.findViewById<TextView>(R.id.title).currentTextColor == android.graphics.Color.WHITE)
        // The title says what the page is, the checkpoint shows its chest under the values (it had no picture).
        assertEquals(activity.getString(R.string.goals_missions_rules_title), rules.findViewById<TextView>(R.id.title).text.toString())
        val chest = rules.findViewById<android.widget.ImageView>(R.id.chest)
        assertTrue(chest.drawable != null && chest.isShown && box(chest).top >= box(magnets).bottom)
        OfflineStart.tap(rules.findViewById(R.id.close_btn))
        idleUntil { fm.fragments.none { it is MissionTutorialDialog } }

        nav.showMissionReward(RewardType.COINS_BAG, 300, 1, Position(0, 0), Position(10, 10), fm)
        // The cards fly in from the mission; "touch to continue" comes once they have shown.
        idleUntil { shown(MissionRewardDialog::class.java)?.findViewById<View>(R.id.bg)?.isEnabled == true }
        val reward = shown(MissionRewardDialog::class.java)!!
        // The coins' card and the key's, each whole on the screen and neither over the other.
        fun values(v: View): List<TextView> = if (v.id == R.id.value) listOf(v as TextView)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { values(g.getChildAt(it)) } }.orEmpty()
        val cards = values(reward).map { it.text.toString() to box(it.parent as View) }
        assertEquals(listOf("300", "1"), cards.map { it.first })
        cards.forEach { assertTrue(Rect(0, 0, reward.width, reward.height).contains(it.second)) }
        assertFalse(Rect.intersects(cards[0].second, cards[1].second))
        // "Touch to continue" under the cards (the stack had it at the top).
        assertTrue(box(reward.findViewById(R.id.touch_to_continue)).top > cards[0].second.bottom)
        // It reads white on the dim (it was dark).
        assertEquals(android.graphics.Color.WHITE, reward.findViewById<TextView>(R.id.touch_to_continue).currentTextColor)

        // The daily mission done (its reward to take) and the normal one taken and not open yet, stored as the program
        // keeps them; the hub, opened again, shows their cards.
        val asStored = object : RewardCalculator {
            override fun getRatio() = 1f
            override fun calcRewardValue(originalValue: Int) = RewardValue(originalValue)
        }
        OfflineStart.db { store ->
            val (daily, normal) = store.getMissions(true, asStored).sortedBy { it.order }.drop(1)
            daily.currentAmount = daily.targetAmount
            listOf(daily, normal).forEach { it.state = MissionStatus.COMPLETED }
            normal.setIsWaitingForRestart(true)
            listOf(daily, normal).forEach { store.updateMission(it) }
        }
        fun hub() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
        OfflineStart.tap(hub()!!.requireView().findViewById(R.id.close_btn))
        idleUntil { hub() == null }
        OfflineStart.tap(goalsTab)
        fun row() = missions()?.view?.findViewById<ViewGroup>(R.id.cards_layout)
        fun card(i: Int) = (row()!!.getChildAt(i) as ViewGroup).getChildAt(0)
        idleUntil { row()?.let { it.childCount == 4 && it.isShown && (0..3).all { i -> card(i).height > 0 } } == true }
        val (complete, wait, active) = (0..2).map { card(it) }
        // Each the active card's size, its button at its foot inside it (the stack had them as high as the page, the
        // buttons at the top).
        for ((c, button) in listOf(complete to R.id.claim_btn, wait to R.id.ad_btn)) {
            assertTrue(box(c).width() == box(active).width() && box(c).height() == box(active).height()
                && box(c).contains(box(c.findViewById(button))) && box(c.findViewById(button)).top > box(c).centerY())
        }
        // The waiting card's ad offer just under its message, over its button (they had stood 126dp apart).
        val (message, offer) = listOf(R.id.wait_message, R.id.ad_message).map { box(wait.findViewById(it)) }
        assertTrue(offer.top - message.bottom == activity.resources.getDimensionPixelSize(R.dimen.goals_missions_mission_wait_ad_message_m_t)
            && offer.bottom <= box(wait.findViewById(R.id.ad_btn)).top)
        // Their texts dark like the active card's, readable on the placeholder backgrounds (they had the theme's grey).
        assertTrue(listOf(complete.findViewById<TextView>(R.id.complete_title), wait.findViewById<TextView>(R.id.wait_message))
            .all { it.currentTextColor == 0xFF212121.toInt() })
        // Its button, tapped, takes the reward (the coins) and the mission waits for its next one.
        val balance = CoinsManager.getInstance().coinsCount
        val value = complete.findViewById<TextView>(R.id.reward_value).text.toString().toInt()
        OfflineStart.tap(complete.findViewById(R.id.claim_btn))
        idleUntil { CoinsManager.getInstance().coinsCount == balance + value && card(0).findViewById<View>(R.id.ad_btn) != null }

        // Its reward, touched, sends its 2 keys to the super mission's first checkpoint (2 keys: 40 coins, 3 magnets):
        // the chest opens with the checkpoint's cards and grants them.
        fun magnets() = kotlinx.coroutines.runBlocking { BoostsRepositoryImpl(activity).getBoosts().magnets }
        idleUntil { shown(MissionRewardDialog::class.java)?.findViewById<View>(R.id.bg)?.isEnabled == true }
        val before = CoinsManager.getInstance().coinsCount to magnets()
        OfflineStart.tap(shown(MissionRewardDialog::class.java)!!.findViewById(R.id.bg))
        idleUntil { shown(ObsaVexRewardDialogFragment::class.java)?.findViewById<View>(R.id.bg)?.isEnabled == true }
        val popup = shown(ObsaVexRewardDialogFragment::class.java)!!
        assertEquals(before.first + 40 to before.second + 3, CoinsManager.getInstance().coinsCount to magnets())
        // Each card whole in the window (the stack had them on a corner anchor, cut at the top edge).
        val prizes = values(popup).map { it.text.toString() to box(it.parent as View) }
        assertEquals(listOf("40", "3"), prizes.map { it.first })
        prizes.forEach { assertTrue(Rect(0, 0, popup.width, popup.height).contains(it.second)) }
        // Each shows its card's face (its picture had none).
        values(popup).forEach { assertTrue((it.parent as View).findViewById<android.widget.ImageView>(R.id.front_bg).drawable != null) }
        // Its backdrop shows its dim and "Touch to continue" its words (the stack had neither).
        assertTrue(popup.findViewById<android.widget.ImageView>(R.id.bg).drawable != null
            && popup.findViewById<TextView>(R.id.touch_to_continue).text.toString() == activity.getString(R.string.touch_to_continue))
        // A touch closes it.
        OfflineStart.tap(popup.findViewById(R.id.bg))
        idleUntil { shown(ObsaVexRewardDialogFragment::class.java) == null }
    }
}
