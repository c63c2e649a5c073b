package com.rentania.utils.maintenance

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.evrito.api.maintenanceserver.Maintenance
import com.evrito.api.maintenanceserver.MaintenanceMessages
import com.evrito.api.maintenanceserver.Message
import app.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertTrue
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.allFragments
import app.milaren.BuyCoinsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MaintenanceNoticeTest {
    @Test
    fun offlineStartAnnouncesTheStoredMaintenance() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The maintenance the server announced last time: it starts in two hours.
        val now = System.currentTimeMillis()
        val message = Message("Maintenance", "Servers go down at {start_time}")
        PreferencesMaintenanceRepository().save(
            Maintenance(Date(now), Date(now + 7_200_000), Date(now + 10_800_000), MaintenanceMessages(message, message))
        )

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is ConfirmPopupFragment && (it.view?.width ?: 0) > 0 } }

        val texts = mutableListOf<String>()
        fun collect(v: android.view.View) {
            // What the user reads: the texts on the screen.
            if (v is TextView && v.isShown && v.width > 0) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.supportFragmentManager.fragments.first { it is ConfirmPopupFragment }.requireView())
        assertTrue(texts.toString(), texts.any { it.startsWith("Servers go down at ") && !it.contains("{start_time}") })
    }

    @Test
    fun aMaintenanceThatHasEndedNoLongerKeepsTheCoinsBankShut() {
        // The stored maintenance ran from three hours ago until an hour ago.
        val now = System.currentTimeMillis()
        val running = Message("Maintenance", "Servers are down until {end_time}")
        PreferencesMaintenanceRepository().save(
            Maintenance(Date(now - 14_400_000), Date(now - 10_800_000), Date(now - 3_600_000), MaintenanceMessages(Message("Maintenance", "Servers go down at {start_time}"), running))
        )
        val activity = OfflineStart.activity()
        idleUntil { activity.maintenanceManager.maintenance.value != null }

        activity.mNavigation.showBuyCoins()
        fun fragments() = activity.supportFragmentManager.allFragments()
        idleUntil { fragments().any { it is BuyCoinsFragment || it.view?.let { v -> OfflineStart.texts(v).any { t -> t.startsWith("Servers are down") } } == true } }
        assertTrue(fragments().any { it is BuyCoinsFragment })
    }
}
