package app.gift3

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.puzzle.model.Product
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    fun aBonusPackLinkShowsTheGiftCardWhichTurnsToTheGiftedPack() {
        // The card's shine turns without end: frames come only as the test moves the clock, so the
        // card's 2 s on its back is not run through at once.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        OfflineStart.androidId()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.contentFragment != null }
        // The gifted pack, stored as the shop's products are.
        thread {
            AppComponentHolder.getInstance().getAppComponent().getDataController().addProduct(
                Product(9, "pack9", "https://shop-server.example/pack9.png", 1, null, "Autumn Leaves", Date(), "pack", 0,
                    false, 12, false, true, false, 0, 0.0, null, 0, 1, emptyList(), null, null, null, null, null, null)
            )
        }.join()

        // The gift's link, as the system hands it to the running program.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("puzzleapp://bonuspack/pack9")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        controller.newIntent(link.setClassName(target.packageName, target.name))
        fun gift() = activity.supportFragmentManager.allFragments().filterIsInstance<GiftProductGettingDialog>().singleOrNull()
        idleUntil { gift()?.view != null }
        val title = gift()!!.requireView().findViewById<TextView>(AppResourceIds.gift_title_txt)
        idleUntil { title.width > 0 }
        assertEquals(activity.getString(StringResourceIds.welcome_back), title.text.toString())
        assertTrue(title.isShown)
        // The title ribbon lies clear of the line where the pack's name shows once the card turns.
        val packName = gift()!!.requireView().findViewById<TextView>(AppResourceIds.gift_package_name)
        val (t, n) = OfflineStart.box(title) to OfflineStart.box(packName)
        assertTrue(n.height() > 0 && (t.bottom <= n.top || t.top >= n.bottom))

        // The pack is read off the main thread; the card then turns to show it.
        idleUntil { packName.text.isNotEmpty() && packName.width > 0 }
        // Turned over, the card holds the pack's picture, its name, the gift's text and Play (they had stacked down the screen).
        val card = gift()!!.requireView().findViewById<View>(AppResourceIds.gift_card_layout)
        idleUntil { gift()!!.requireView().findViewById<View>(AppResourceIds.gift_card_front_layout).isShown && card.rotationX == 0f }
        for (id in intArrayOf(AppResourceIds.gift_pack_icon_img, AppResourceIds.gift_package_name, AppResourceIds.gift_description_txt, AppResourceIds.playBtn)) {
            assertTrue(OfflineStart.box(gift()!!.requireView().findViewById(id)).let { !it.isEmpty && OfflineStart.box(card).contains(it) })
        }
        assertEquals("Autumn Leaves", packName.text.toString())
        assertTrue(packName.isShown)
    }
}
