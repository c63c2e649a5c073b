package gratitude

import android.os.Looper
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.rentania.presentation.description.SubscribeNewFragment
import subscribe.dialog.SubscribeEndingDialog

@RunWith(RobolectricTestRunner::class)
class SubscriptionEndingAndThanksTest {
    @Test
    fun thanksShowsItsMessageAndClosesOnOkAndEndingLeadsToTheSubscribePitch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.moveGratitudeSubscribe("Thank you for subscribing", SubscribeSource.DEFAULT)
        shadowOf(Looper.getMainLooper()).idle()
        val thanks = fm.fragments.filterIsInstance<GratitudeSubscribeDialog>().single()
        assertEquals("Thank you for subscribing", thanks.requireView().findViewById<TextView>(R.id.messageTv).text.toString())
        thanks.requireView().findViewById<TextView>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is GratitudeSubscribeDialog })

        activity.navigation.moveSubscribeEnding("subscription_1month", PaywallSource.Auto)
        // Its product loads from the shop server and, failing, closes it: act before that.
        fm.executePendingTransactions()
        val ending = fm.fragments.filterIsInstance<SubscribeEndingDialog>().single()
        ending.requireView().findViewById<TextView>(R.id.continue_subscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is SubscribeEndingDialog })
        assertEquals(1, fm.fragments.filterIsInstance<SubscribeNewFragment>().size)
    }
}
