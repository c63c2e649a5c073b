package app.blackfriday

import app.blackfriday.offer.BlackFridayOfferData
import app.blackfriday.offer.OfferDuration
import app.promo2.TalreTixDoubleOfferDialog
import blackfriday.BlackFridaySubscriptionOfferDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.billing.SubscriptionOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import talretix.TalreTixOfferData

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class SeasonalOffersTest {
    @Test
    fun seasonalSubscriptionAndDoubleOffersOpen() {
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        val requests = DialogNavigatorImpl()
        val blackFriday = BlackFridayOfferData(OfferDuration.ONE_YEAR, SubscriptionOffer.BLACK_FRIDAY_1_YEAR)
        assertTrue(activity.navigation.moveDialog(requests.getBlackFridaySubscriptionOffer(blackFriday)))
        assertTrue(activity.navigation.moveDialog(requests.getBlackFridayDoubleOffer(blackFriday, fm)))
        val promo = TalreTixOfferData(talretix.OfferDuration.THREE_MONTH, SubscriptionOffer.MONTH3_PERCENT_50)
        assertTrue(activity.navigation.moveDialog(requests.getTalreTixDoubleOffer(promo, fm)))
        val kinds = listOf(BlackFridaySubscriptionOfferDialog::class.java, BlackFridayDoubleOfferDialog::class.java, TalreTixDoubleOfferDialog::class.java)
        fun shown(kind: Class<*>) = fm.fragments.count { kind.isInstance(it) && it.isVisible && it.requireView().let { v -> v.isShown && v.width > 0 && v.height > 0 } }
        idleUntil { kinds.all { shown(it) > 0 } }
        kinds.forEach { assertEquals(1, shown(it)) }
    }
}
