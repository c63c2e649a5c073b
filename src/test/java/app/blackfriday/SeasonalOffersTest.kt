package app.blackfriday

import android.os.Looper
import app.blackfriday.offer.BlackFridayOfferData
import app.blackfriday.offer.OfferDuration
import app.promo2.TalreTixDoubleOfferDialog
import blackfriday.BlackFridaySubscriptionOfferDialog
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.billing.SubscriptionOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talretix.TalreTixOfferData

@RunWith(RobolectricTestRunner::class)
class SeasonalOffersTest {
    @Test
    fun seasonalSubscriptionAndDoubleOffersOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val requests = DialogNavigatorImpl()
        val blackFriday = BlackFridayOfferData(OfferDuration.ONE_YEAR, SubscriptionOffer.BLACK_FRIDAY_1_YEAR)
        assertTrue(activity.navigation.moveDialog(requests.getBlackFridaySubscriptionOffer(blackFriday)))
        assertTrue(activity.navigation.moveDialog(requests.getBlackFridayDoubleOffer(blackFriday, fm)))
        val promo = TalreTixOfferData(talretix.OfferDuration.THREE_MONTH, SubscriptionOffer.MONTH3_PERCENT_50)
        assertTrue(activity.navigation.moveDialog(requests.getTalreTixDoubleOffer(promo, fm)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fm.fragments.filterIsInstance<BlackFridaySubscriptionOfferDialog>().count { it.isVisible })
        assertEquals(1, fm.fragments.filterIsInstance<BlackFridayDoubleOfferDialog>().count { it.isVisible })
        assertEquals(1, fm.fragments.filterIsInstance<TalreTixDoubleOfferDialog>().count { it.isVisible })
    }
}
