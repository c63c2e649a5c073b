package achievement.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import app.animation.MissionRewardDialog
import app.goals.GoalsFragment
import app.goals.GoalsTab
import app.json.GsonProvider
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin
import com.rentania.mpuzzle.android.achievements.logic.skin.SkinIconSet
import com.rentania.mpuzzle.android.achievements.logic.skin.SkinIcons
import com.rentania.mpuzzle.android.achievements.logic.skin.SkinLocalization
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.WeeklyMissionsFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.missions.MissionStatus
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import com.google.android.material.tabs.TabLayout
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AchievementNotificationTest {
    @Test
    fun coinsFromAMissionUnlockAnAchievementWhoseNotificationAndCardShowIt() {
        val app = RuntimeEnvironment.getApplication()
        // The server's achievements config, as the program keeps it: "Coin keeper" (coins held, 10 then 100000) and
        // "Solver" (5 puzzles); the missions config (as in WeeklyMissionsTest) gives the daily mission's coins.
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("achievements_config", """{"revision":1,"skin_id":1,"rewards":[10,20],"achievements":[
                {"id":1,"type":"coins","levels":[{"count":10,"difficulty":1},{"count":100000,"difficulty":2}],"position":1,"isUnique":false},
                {"id":2,"type":"solved_puzzles","levels":[{"count":5,"difficulty":1}],"position":2,"isUnique":false}]}""")
            .putString("missions_config", """{"Super":{"keys_to_complete":[10,20,30],"prizes":[[{"type":"FewCoins","value":50}],
                [{"type":"Magnets","value":2}],[{"type":"CoinsBag","value":300}]]},
                "keys":{"daily":2,"n2":3,"n3":5},"duration":{"daily":1,"n2":7,"n3":7},
                "prize_weights":{"first":{"daily":{"type":"FewCoins","value":50},"n2":{"type":"Magnets","value":2},"n3":{"type":"CoinsBag","value":300}}},
                "assemble_weights":{"fill_percentages":[{"weight":1,"fillPercentage":50}]},
                "first_missions":[{"difficulty":2,"mission":"CompleteNPuzzles","values":[3]},{"difficulty":3,"mission":"AssembleNPuzzlePieces","values":[500]}],
                "bonus_missions":[{"mission":"InviteFriend","priority":1,"duration":7,"keys":2,"prize":{"type":"FewCoins","value":100}}]}""").commit()
        // Its downloaded skin (each achievement's icons and texts) in the achievements' store.
        val dir = app.getDir("achievements", Context.MODE_PRIVATE)
        val icons = SkinIcons()
        for (id in 1..2) {
            val files = listOf("$id.png", "${id}_completed.png").map { File(dir, it) }
            files.forEach { f -> f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            icons.put(id, SkinIconSet(files[0], files[1], null, null))
        }
        val texts = GsonProvider.gson.fromJson("""{"en":{"1":{"title":"Coin keeper","text":"Collect (count) coins"},
            "2":{"title":"Solver","text":"Solve (count) puzzles"}}}""", SkinLocalization::class.java)
        OfflineStart.dataStore("AchievementsDataStore") { it[stringPreferencesKey("skin")] = GsonProvider.gson.toJson(AchievementSkin(1, "1", dir, texts, icons)) }

        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        // The goals hub opens on its missions, which it makes the first time; the player closes it.
        val goalsTab = activity.contentFragment!!.requireView().findViewById<View>(AppResourceIds.navigation_item_goals)
        idleUntil { GameSettings.getInstance().isMissionsActivated && goalsTab.isShown && goalsTab.width > 0 }
        OfflineStart.tap(goalsTab)
        fun goals() = activity.supportFragmentManager.fragments.filterIsInstance<GoalsFragment>().singleOrNull()
        fun row() = goals()?.childFragmentManager?.fragments?.filterIsInstance<WeeklyMissionsFragment>()?.singleOrNull()?.view?.findViewById<ViewGroup>(R.id.cards_layout)
        fun card() = (row()!!.getChildAt(0) as ViewGroup).getChildAt(0)
        idleUntil { row()?.let { it.childCount > 1 && it.isShown && card().height > 0 } == true }
        OfflineStart.tap(goals()!!.requireView().findViewById(R.id.close_btn))
        idleUntil { goals() == null }
        // The daily mission done, stored as the program keeps it (the packages database).
        val asStored = object : RewardCalculator {
            override fun getRatio() = 1f
            override fun calcRewardValue(originalValue: Int) = RewardValue(originalValue)
        }
        OfflineStart.db { db ->
            val daily = db.getMissions(true, asStored).sortedBy { it.order }[1]
            daily.currentAmount = daily.targetAmount
            daily.state = MissionStatus.COMPLETED
            db.updateMission(daily)
        }

        // Its Claim, tapped, adds its coins: the coins held reach Coin keeper's first step, and its notification
        // drops in at the top, its title and description whole on its banner, in its window on the screen (the
        // window was 40dp wide at first, only "1/2" showed; then the texts lay far under the banner, the title last).
        OfflineStart.tap(goalsTab)
        idleUntil { row()?.let { it.childCount > 1 && it.isShown && card().height > 0 } == true }
        OfflineStart.tap(card().findViewById(R.id.claim_btn))
        fun note() = activity.supportFragmentManager.allFragments().filterIsInstance<AchievementNotificationDialog>().singleOrNull()?.view
        fun text(id: Int) = note()?.findViewById<TextView>(id)?.takeIf { it.isShown && it.width > 0 }
        idleUntil { text(R.id.title)?.text?.isNotEmpty() == true && text(R.id.description) != null }
        val banner = note()!!.findViewById<View>(R.id.content)
        assertTrue(banner.background != null && Rect(0, 0, banner.rootView.width, banner.rootView.height).contains(box(banner))
            && banner.rootView.width <= activity.window.decorView.width)
        for ((id, expected) in listOf(R.id.title to "Coin keeper", R.id.description to "Collect 10 coins")) {
            val view = text(id)!!
            assertEquals(expected, view.text.toString())
            assertTrue(box(banner).contains(box(view)) && view.paint.measureText(expected) <= view.width)
        }
        assertTrue(box(text(R.id.title)!!).bottom <= box(text(R.id.description)!!).top)

        // Past the mission's reward, the hub's achievements: Claim shows on Coin keeper's card, once its bar has
        // filled, and not on Solver's, 0/5 (the button stood outside the frame the code hides, so every card showed it).
        fun reward() = activity.supportFragmentManager.allFragments().filterIsInstance<MissionRewardDialog>().singleOrNull()?.view
        idleUntil { reward()?.findViewById<View>(R.id.bg)?.isEnabled == true }
        OfflineStart.tap(reward()!!.findViewById(R.id.bg), ms = 100)
        idleUntil { reward() == null }
        OfflineStart.tap(goals()!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(GoalsTab.ACHIEVEMENTS.position)!!.view)
        fun list() = goals()!!.childFragmentManager.fragments.filterIsInstance<AchievementsFragment>().singleOrNull()?.view?.findViewById<ViewGroup>(R.id.list)
        fun item(title: String) = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            ?.singleOrNull { it.findViewById<TextView>(R.id.title).text.toString() == title }
        idleUntil { item("Coin keeper")?.findViewById<View>(R.id.claim_btn_shimmer)?.let { it.isShown && it.scaleX == 1f } == true }
        val keeper = item("Coin keeper")!!
        assertTrue(keeper.findViewById<View>(R.id.claim_btn).isShown && box(keeper).contains(box(keeper.findViewById(R.id.claim_btn))))
        assertEquals("Claim", keeper.findViewById<TextView>(R.id.claim_btn).text.toString())
        val solver = item("Solver")!!
        assertEquals("0/5", solver.findViewById<TextView>(R.id.progress_text).text.trim())
        assertTrue(solver.findViewById<View>(R.id.progress_text).isShown)
        assertFalse(solver.findViewById<View>(R.id.claim_btn).isShown)
    }
}
