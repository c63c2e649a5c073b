package app.gift3

import android.widget.TextView
import app.mvp.members.GiftBgType
import app.mvp.members.GiftConfig
import app.mvp.members.TitleRibbonType
import app.puzzle.model.Product
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GiftReceiveTest {
    @Test
    fun receivedGiftCardShowsItsTitleAndTurnsToTheGiftedPack() {
        // The card's shine turns without end: frames come only as the test moves the clock, so the
        // card's 2 s on its back is not run through at once.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        thread {
            AppComponentHolder.getInstance().getAppComponent().getDataController().addProduct(
                Product(9, "pack9", "https://shop-server.example/pack9.png", 1, null, "Autumn Leaves", Date(), "pack", 0,
                    false, 12, false, true, false, 0, 0.0, null, 0, 1, emptyList(), null, null, null, null, null, null)
            )
        }.join()

        activity.mNavigation.showGiftProductGettingDialog("pack9",
            GiftConfig("A gift for you", "From a friend", TitleRibbonType.values()[0], GiftBgType.values()[0]), null)
        idleUntil { activity.supportFragmentManager.fragments.any { it is GiftProductGettingDialog } }
        val gift = activity.supportFragmentManager.fragments.filterIsInstance<GiftProductGettingDialog>().single()
        val title = gift.requireView().findViewById<TextView>(AppResourceIds.gift_title_txt)
        idleUntil { title.width > 0 }
        assertEquals("A gift for you", title.text.toString())
        assertTrue(title.isShown)

        // The pack is read off the main thread; the card then turns to show it.
        val packName = gift.requireView().findViewById<TextView>(AppResourceIds.gift_package_name)
        idleUntil { packName.text.isNotEmpty() && packName.width > 0 }
        assertEquals("Autumn Leaves", packName.text.toString())
        assertTrue(packName.isShown)
    }
}
