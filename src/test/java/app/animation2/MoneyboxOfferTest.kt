package app.animation2

import android.widget.TextView
import app.moneybox.res.MoneyboxIds
import app.offers.prefs.OfferSystemSettings
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import moneybox2.MoneyboxOfferState
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class MoneyboxOfferTest {
    @Test
    fun moneyboxFilledToItsCheckpointOffersToBreakItAtTheStorePrice() {
        // The coins the moneybox has gathered, as the program keeps them: its first checkpoint (3000).
        OfferSystemSettings(RuntimeEnvironment.getApplication()).moneyboxOfferState = MoneyboxOfferState(3000, true)
        // Frames come only as the test moves the clock: the popup's shimmer runs for ever.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()

        activity.mNavigation.showMoneyboxOfferPopup()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoneyboxPopup && it.view != null } }

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<MoneyboxPopup>().single()
        val breakButton = popup.requireView().findViewById<TextView>(MoneyboxIds.confirm_btn)
        idleUntil { breakButton.text.contains("0.99 USD") }
        assertTrue(popup.isAdded && !popup.isRemoving)
        assertTrue(breakButton.isShown && breakButton.width > 0 && breakButton.height > 0)
    }
}
