package gratitude

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import app.di4.MainComponent
import app.puzzle.model.Product
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.concurrent.Executors
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.presentation.description.SubscribeNewFragment
import subscribe.dialog.SubscribeEndingDialog

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class SubscriptionEndingAndThanksTest {
    @Test
    fun thanksShowsItsMessageAndClosesOnOkAndEndingLeadsToTheSubscribePitch() {
        // Online: the subscription screens need the network, offline the no-internet popup opens instead.
        val activity = OfflineStart.activity(offline = false)
        val fm = activity.supportFragmentManager
        activity.navigation.moveGratitudeSubscribe("Thank you for subscribing", SubscribeSource.DEFAULT)
        fun shown(v: View?) = v != null && v.isShown && v.width > 0
        idleUntil { shown(fm.fragments.filterIsInstance<GratitudeSubscribeDialog>().singleOrNull()?.view?.findViewById(R.id.ok_button)) }
        val thanks = fm.fragments.filterIsInstance<GratitudeSubscribeDialog>().single()
        val message = thanks.requireView().findViewById<TextView>(R.id.messageTv)
        assertTrue(shown(message))
        assertEquals("Thank you for subscribing", message.text.toString())
        assertTrue(thanks.requireView().findViewById<TextView>(R.id.thank_you).let { it.text.isNotEmpty() && it.bottom <= message.top })
        tap(thanks.requireView().findViewById(R.id.ok_button), ms = 100)
        assertTrue(fm.fragments.none { it is GratitudeSubscribeDialog })

        // The subscription as the shop's sync stores it: the dialog reads its product there (else from the server, and closes when that fails).
        val product = Product(9, "subscription_1month", "", 1, null, "One month", Date(), "subscription", 0, false, 0, false,
            true, false, 0, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, "subscription_1month")
        val shop = (activity.application as MainComponent).dataController
        Executors.newSingleThreadExecutor().submit { runBlocking { shop.updateProducts(listOf(product), false) } }.get()
        activity.navigation.moveSubscribeEnding("subscription_1month", PaywallSource.Auto)
        idleUntil { shown(fm.fragments.filterIsInstance<SubscribeEndingDialog>().singleOrNull()?.view?.findViewById(R.id.continue_subscribe)) }
        val ending = fm.fragments.filterIsInstance<SubscribeEndingDialog>().single()
        // It says why, above its buttons.
        assertTrue(ending.requireView().findViewById<TextView>(R.id.ending).let { shown(it) && it.text.isNotEmpty() && it.bottom <= ending.requireView().findViewById<View>(R.id.continue_subscribe).top })
        tap(ending.requireView().findViewById(R.id.continue_subscribe), ms = 100)
        idleUntil { fm.fragments.none { it is SubscribeEndingDialog } }
        assertEquals(1, fm.fragments.filterIsInstance<SubscribeNewFragment>().size)
    }
}
