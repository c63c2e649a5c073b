package forceupdate.ui

import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ForceUpdateTest {
    @Test
    fun updateDialogSendsTheUserToTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        // The home screen's popup queue opens this request when the game configs demand an update.
        activity.mNavigation.moveDialog(DialogNavigatorImpl().getForceUpdateDialog())
        idleUntil { activity.supportFragmentManager.fragments.any { it is ForceUpdateDialog && it.view != null } }

        val dialog = activity.supportFragmentManager.fragments.first { it is ForceUpdateDialog }.requireView()
        // The dialog says why before it offers the update.
        assertEquals(activity.getString(R.string.force_update_attention_title), dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.force_update_message), dialog.findViewById<TextView>(R.id.description).text.toString())
        // Title, message, then the button.
        idleUntil { dialog.findViewById<android.view.View>(R.id.button).width > 0 }
        assertTrue(dialog.findViewById<TextView>(R.id.title).bottom <= dialog.findViewById<TextView>(R.id.description).top && dialog.findViewById<TextView>(R.id.description).bottom <= dialog.findViewById<android.view.View>(R.id.button).top)
        OfflineStart.tap(dialog.findViewById(R.id.button))
        // The store's page of this program.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity?.data?.toString())
    }
}
