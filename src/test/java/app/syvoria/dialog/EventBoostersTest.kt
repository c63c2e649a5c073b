package app.syvoria.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class EventBoostersTest {
    @Test
    fun theBoostersOpenWithTheirThreeCardsAndCloseWithoutTheEventsSkin() {
        // A collect event under way, as the event's start stored it; its skin was never downloaded.
        RuntimeEnvironment.getApplication().getSharedPreferences("collect_event_prefs", 0).edit()
            .putString("event", """{"name":"garden","pointsServer":0,"boostsServer":0,"startDate":${System.currentTimeMillis()},"duration":7}""")
            .commit()
        val activity = OfflineStart.activity()
        val home = activity.contentFragment!!
        var shown: View? = null
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) {
                if (f is EventBoostersDialog) shown = v
            }
        }, false)

        // What the collect popup's accelerate button asks of the navigator (the popup itself closes
        // at once while no event is held).
        activity.navigation.showCollectEventBoost(home)
        OfflineStart.idleUntil { shown != null }

        for (card in intArrayOf(R.id.top_card, R.id.central_card, R.id.bottom_card)) {
            assertTrue(shown!!.findViewById<View>(card) is BoostCardView)
        }
        assertNotNull(shown!!.findViewById<View>(R.id.cards_anchor))
        // Without the event's skin, the boosters have nothing to show and close.
        OfflineStart.idleUntil { activity.supportFragmentManager.fragments.none { it is EventBoostersDialog } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is EventBoostersDialog })
    }
}
