package app.gift3

import android.os.Looper
import android.widget.TextView
import app.mvp.members.GiftBgType
import app.mvp.members.GiftConfig
import app.mvp.members.TitleRibbonType
import app.puzzle.model.Product
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class GiftReceiveTest {
    @Test
    fun receivedGiftCardShowsItsTitleAndTurnsToTheGiftedPack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        thread {
            AppComponentHolder.getInstance().getAppComponent().getDataController().addProduct(
                Product(9, "pack9", "https://shop-server.example/pack9.png", 1, null, "Autumn Leaves", Date(), "pack", 0,
                    false, 12, false, true, false, 0, 0.0, null, 0, 1, emptyList(), null, null, null, null, null, null)
            )
        }.join()

        activity.mNavigation.showGiftProductGettingDialog("pack9",
            GiftConfig("A gift for you", "From a friend", TitleRibbonType.values()[0], GiftBgType.values()[0]), null)
        shadowOf(Looper.getMainLooper()).idle()
        val gift = activity.supportFragmentManager.fragments.filterIsInstance<GiftProductGettingDialog>().single()
        assertEquals("A gift for you", gift.requireView().findViewById<TextView>(AppResourceIds.gift_title_txt).text.toString())

        // The pack is read off the main thread; the card then turns to show it.
        val packName = gift.requireView().findViewById<TextView>(AppResourceIds.gift_package_name)
        idleUntil { packName.text.isNotEmpty() }
        assertEquals("Autumn Leaves", packName.text.toString())
    }
}
