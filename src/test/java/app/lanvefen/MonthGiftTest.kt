package app.lanvefen

import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import okhttp3.mockwebserver.MockResponse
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
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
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

        // Online again, the player views the gift: the dialog closes and the daily screen opens. Its months are
        // the shop server's daily products (category 19), which come with the shop's summary.
        val gradient = """{"color1":"","color2":""}"""
        val month = """{"id":501,"code":"${pack.packageId}","name":"${pack.name}","category_id":19,"icon_big_url":"","purchase_type":1,
            "price":0.0,"coins":0,"pictures_count":1,"weight":0,"level":0,"has_descriptions":false,"type":"pack","hidden":false,"quest":false,
            "is_new":false,"created_at":"2025-01-01 00:00:00","available_at":"2025-01-01 00:00:00","pictures":[],"label_ids":[],"subtitle":"",
            "description":"","banner_url":"","banner_gradient":$gradient,"bg_gradient":$gradient,"sku":""}"""
        val shop = mapOf("/api/webshop/main_screen/" to "{}", "/api/webshop/featured_popups/" to "{}",
            "/api/webshop/summary/" to """{"revision":1,"static_server":"${LocalServer.url}","categories":[],"products":[$month],
                "featured_blocks":[],"sales":[],"labels":[]}""")
        shop.forEach { (path, body) -> LocalServer.answers[path] = { MockResponse().setBody(body) } }
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED))
        OfflineStart.tap(gift.requireView().findViewById(R.id.view_btn))
        idleUntil { activity.contentFragment is DailyFragment && fm.fragments.none { it is LanveFenDialog } }
        // Once the server's months are stored, the screen leaves its loading state for its days' grid (it had stayed loading).
        idleUntil { activity.contentFragment!!.requireView().let { it.findViewById<View>(R.id.load_progress).visibility == View.GONE &&
            it.findViewById<RecyclerView>(R.id.daysRecycler).adapter != null } }
        // The month is not downloaded here: its buy button reads Free download (the word stood beside an empty tap).
        val screen = activity.contentFragment!!.requireView()
        idleUntil { screen.findViewById<View>(R.id.buy_button).isShown }
        assertTrue(OfflineStart.box(screen.findViewById(R.id.buy_button)).contains(OfflineStart.box(screen.findViewById(R.id.buy_text))) &&
            screen.findViewById<TextView>(R.id.buy_text).text.toString() == activity.getString(R.string.shop_inner_btn_free_download))
        LocalServer.answers.keys.removeAll(shop.keys)
    }
}
