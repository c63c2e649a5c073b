package obdevik

import android.provider.Settings
import android.widget.TextView
import app.weldedex.codes.OfferCodePrefs
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import com.rentania.mpuzzle.android.OfflineStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class PromoCodeOfferTest {
    @Test
    fun promoCodeOfferShowsTheReceivedCodeAtTheStorePrice() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d2a9c0e41b7f386")
        // The code as the program stores it once the server has issued it.
        OfferCodePrefs(app).apply {
            offerCode = "PUZZLE7"
            offerCodeValue = 30
            offerCodeType = "percent"
            offerCodeExpireDate = "2027-01-31 23:59:59"
        }
        // Online: the offer's price comes from the store, and offline the dialog closes with an error.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showObdeVikDialog()
        val price = { fm.fragments.filterIsInstance<ObdeVikDialog>().singleOrNull()?.view
            ?.findViewById<TextView>(R.id.codes_offer_price_description)?.text?.toString().orEmpty() }
        idleUntil { price().isNotEmpty() || fm.fragments.none { it is ObdeVikDialog } }

        assertTrue(price(), price().contains("0.99 USD"))
        // On its page: the code under its label, then Apply (they had stacked on no page, the label "Promocode title").
        val view = fm.fragments.filterIsInstance<ObdeVikDialog>().single().requireView()
        val (page, code, apply) = intArrayOf(R.id.codes_offer_bg, R.id.promocode_value, R.id.apply_btn).map { OfflineStart.box(view.findViewById(it)) }
        assertEquals(app.getString(R.string.promo_code), view.findViewById<TextView>(R.id.promocode_title).text.toString())
        assertTrue(page.contains(code) && page.contains(apply) && code.bottom <= apply.top)
    }
}
