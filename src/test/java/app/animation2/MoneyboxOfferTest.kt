package app.animation2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.confirm.SimpleConfirmPopupFragment
import app.resource2.StringResources
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoneyboxOfferTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun moneyboxOfferClosesWithThePriceErrorWhenTheStoreGivesNoPrice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.mNavigation.showMoneyboxOfferPopup()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.none { it is MoneyboxPopup && it.isAdded && !it.isRemoving })
        val error = fragments.filterIsInstance<SimpleConfirmPopupFragment>().single()
        assertTrue(texts(error.requireView()).contains(activity.getString(StringResources.conversion_offer_price_error)))
    }
}
