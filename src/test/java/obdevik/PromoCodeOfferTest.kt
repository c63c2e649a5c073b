package obdevik

import android.os.Looper
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoCodeOfferTest {
    @Test
    fun promoCodeOfferWithoutTheStorePriceClosesWithThePriceError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showObdeVikDialog()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fm.fragments.none { it is ObdeVikDialog }) break
            Thread.sleep(50)
        }
        assertTrue(fm.fragments.none { it is ObdeVikDialog })
        val error = fm.fragments.last().requireView().findViewById<TextView>(R.id.description)
        assertEquals(activity.getString(R.string.conversion_offer_price_error), error.text.toString())
    }
}
