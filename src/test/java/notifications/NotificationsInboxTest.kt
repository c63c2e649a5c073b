package notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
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
class NotificationsInboxTest {
    @Test
    fun theMenusNotificationsOpenTheInboxOnItsNewsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // what the menu's notifications button runs (MenuScreenDelegate.showNotifications)
        activity.navigation.moveNotifications()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsDialogFragment>().single()
        fun tabLayouts(v: View): List<TabLayout> = when (v) {
            is TabLayout -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { tabLayouts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val tabs = tabLayouts(dialog.requireView()).single { it.visibility == View.VISIBLE }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view.findViewById<TextView>(R.id.tab_text).text.toString() }
        assertEquals(listOf(activity.getString(R.string.news), activity.getString(R.string.games)), titles)
        assertEquals(NotificationTab.News.ordinal, tabs.selectedTabPosition)
        assertTrue(dialog.childFragmentManager.fragments.single { it.isResumed } is NewsNotificationsFragment)
    }
}
