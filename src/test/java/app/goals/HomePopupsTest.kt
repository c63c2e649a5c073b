package app.goals

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import velnonix.VelnoNixDialog
import java.time.Duration

/** The home's popups at an offline first start: the goals hub opens only when its auto-show condition holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class HomePopupsTest {
    private fun home(): MainActivity {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        return activity
    }

    private fun goalsShown(activity: MainActivity) = activity.supportFragmentManager.fragments.any { it is GoalsFragment }

    /**
     * The ad-free offer is due at a first start and ranks above the hub in the home's popup queue:
     * the player closes it once the popup pass has activated the missions (it asks right after
     * whether the hub is due).
     */
    private fun closeTheOffer(activity: MainActivity) {
        idleUntil { GameSettings.getInstance().isMissionsActivated }
        assertTrue(!goalsShown(activity))
        // The offer shows its title and description in its window, beside its buy button and close icon.
        fun offer() = activity.supportFragmentManager.allFragments().filterIsInstance<VelnoNixDialog>().singleOrNull()?.view
        idleUntil { offer()?.let { it.isShown && it.width > 0 } == true }
        val window = Rect(0, 0, offer()!!.rootView.width, offer()!!.rootView.height)
        assertTrue(listOf(R.id.title, R.id.description).map { offer()!!.findViewById<View>(it) }.all { it.isShown && it.width > 0 && it.height > 0 && window.contains(OfflineStart.box(it)) })
        // Its badge, cards and ribbon show their pictures in its window (they had none: empty boxes).
        assertTrue(listOf(R.id.no_ads_button, R.id.no_ads_pack_card_coins, R.id.no_ads_pack_card_photos, R.id.no_ads_pack_card_tray, R.id.no_ads_pack_purple_ribbon)
            .map { offer()!!.findViewById<ImageView>(it) }.all { it.isShown && it.drawable != null && it.width > 0 && window.contains(OfflineStart.box(it)) })
        // The three cards share one row, the ribbon under them, clear of the description (they had stood in a column to the bottom edge).
        val (coins, photos, tray, ribbon) = listOf(R.id.no_ads_pack_card_coins, R.id.no_ads_pack_card_photos, R.id.no_ads_pack_card_tray, R.id.no_ads_pack_purple_ribbon).map { OfflineStart.box(offer()!!.findViewById(it)) }
        assertTrue(coins.top == photos.top && photos.top == tray.top && coins.right <= photos.left && photos.right <= tray.left && ribbon.top >= tray.bottom && ribbon.bottom < window.bottom && coins.top > OfflineStart.box(offer()!!.findViewById(R.id.no_ads_description)).bottom)
        // The buy button stands under the ribbon, in the window (it had stood at the top, over the badge).
        val buy = offer()!!.findViewById<View>(R.id.buy_button)
        assertTrue(buy.isShown && OfflineStart.box(buy).top >= ribbon.bottom && window.contains(OfflineStart.box(buy)))
        // The price spinner and the shimmer draw over the raised button (they had lain under it, hidden).
        assertTrue(listOf(R.id.price_progress, R.id.buy_shimmer).all { offer()!!.findViewById<View>(it).z > buy.z })
        // A shimmer lights only what it holds: it holds a placeholder on the button's face (it held nothing, and showed nothing).
        val face = offer()!!.findViewById<ViewGroup>(R.id.buy_shimmer).getChildAt(0)
        assertTrue(face.isShown && face.width in buy.width / 2 until buy.width && face.height in buy.height / 2 until buy.height)
        OfflineStart.closeFirstOffer(activity)
    }

    @Test
    fun goalsHubStaysClosedAtAPlainFirstStart() {
        val activity = home()
        closeTheOffer(activity)
        // The queue's next popup opens at once when the offer leaves (the test below): 2 s of the
        // clock see the home with no hub.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.packageSelectorFragmentClass.isInstance(activity.contentFragment))
        assertTrue(!goalsShown(activity))
    }

    @Test
    fun goalsHubOpensOverTheHomeWhenTheServerTurnsItsAutoShowOn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("start_conditions_config", """{"missionsAutoShow":{}}""").commit()
        val activity = home()
        closeTheOffer(activity)
        idleUntil { goalsShown(activity) }
    }
}
