package app.animation2

import app.offers.prefs.OfferSystemSettings
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import moneybox2.MoneyboxOfferState
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MoneyboxOfferTest {
    @Test
    fun moneyboxFilledToItsCheckpointOffersToBreakItAtTheStorePrice() {
        // The coins the moneybox has gathered, as the program keeps them: its first checkpoint (3000).
        OfferSystemSettings(RuntimeEnvironment.getApplication()).moneyboxOfferState = MoneyboxOfferState(3000, true)
        // Frames come only as the test moves the clock: the popup's shimmer runs for ever.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.mNavigation.showMoneyboxOfferPopup()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoneyboxPopup && it.view != null } }

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<MoneyboxPopup>().single()
        idleUntil { OfflineStart.texts(popup.requireView()).any { it.contains("0.99 USD") } }
        assertTrue(popup.isAdded && !popup.isRemoving)
    }
}
