package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.puzzle.model.Notification2
import com.google.android.material.tabs.TabLayout
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.mpuzzle.android.idleUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NotificationsInboxTest {
    @Test
    fun theMenusNotificationsOpenTheInboxOnItsNewsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // what the menu's notifications button runs (MenuScreenDelegate.showNotifications)
        idleUntil { activity.contentFragment != null }
        activity.navigation.moveNotifications()
        fun tabLayouts(v: View): List<TabLayout> = when (v) {
            is TabLayout -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { tabLayouts(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsDialogFragment>().singleOrNull()
        // The inbox shows one row of tabs on the screen.
        idleUntil { dialog()?.view?.let { v -> tabLayouts(v).singleOrNull { it.isShown }?.let { it.width > 0 && it.tabCount > 0 } } == true }
        val dialog = dialog()!!
        val tabs = tabLayouts(dialog.requireView()).single { it.isShown }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view.findViewById<TextView>(R.id.tab_text).text.toString() }
        assertEquals(listOf(activity.getString(R.string.news), activity.getString(R.string.games)), titles)
        assertEquals(NotificationTab.News.ordinal, tabs.selectedTabPosition)
        // A tab is a row of its name and mark (the stack made it 179dp high).
        assertTrue(tabs.height <= 64 * activity.resources.displayMetrics.density)
        assertTrue(dialog.childFragmentManager.fragments.single { it.isResumed } is NewsNotificationsFragment)
    }

    @Test
    fun severalNotificationsAddedToAnEmptyInboxAreAllReportedToTheList() {
        val adapter = NotificationsAdapter(RuntimeEnvironment.getApplication(), null)
        // The rows a RecyclerView counts from the adapter's change notices.
        var rows = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rows = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
        })
        adapter.addNewNotifications(mutableListOf(Notification2(), Notification2(), Notification2()))
        assertEquals(adapter.itemCount, rows)
    }
}
