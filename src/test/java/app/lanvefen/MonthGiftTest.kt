package app.lanvefen

import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MonthGiftTest {
    @Test
    fun theMonthGiftShowsItsPackAndItsViewButtonOpensTheDailyScreen() {
        val activity = OfflineStart.activity()
        val pack = OfflineStart.pack("tutorial")
        val fm = activity.supportFragmentManager
        // The home's popup queue opens this request once the month's pack has downloaded.
        activity.mNavigation.moveDialog(DialogNavigatorImpl().getAutoDownloadedLanveFenDialog(pack.packageId))
        lateinit var gift: LanveFenDialog
        idleUntil {
            fm.fragments.filterIsInstance<LanveFenDialog>().singleOrNull()?.also { gift = it }
                ?.view?.findViewById<TextView>(R.id.month_name_txt)?.text?.toString() == pack.name
        }
        assertTrue(gift.requireView().findViewById<TextView>(R.id.gift_description_txt).text.isNotEmpty())
        // Turned over, the card holds the month's icon, name, gift and view button (they had stacked down the screen).
        idleUntil { gift.requireView().findViewById<View>(R.id.gift_card_front_layout).isShown }
        val card = Rect().also { gift.requireView().findViewById<View>(R.id.gift_card_layout).getGlobalVisibleRect(it) }
        for (id in intArrayOf(R.id.daily_icon, R.id.month_name_txt, R.id.gift_description_txt, R.id.view_btn)) {
            assertTrue(Rect().also { gift.requireView().findViewById<View>(id).getGlobalVisibleRect(it) }.let { !it.isEmpty && card.contains(it) })
        }

        // Online again, the player views the gift: the dialog closes and the daily screen opens.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED))
        OfflineStart.tap(gift.requireView().findViewById(R.id.view_btn))
        idleUntil { activity.contentFragment is DailyFragment && fm.fragments.none { it is LanveFenDialog } }
    }
}
