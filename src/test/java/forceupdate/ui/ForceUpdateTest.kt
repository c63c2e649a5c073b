package forceupdate.ui

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    @Test
    fun updateDialogSendsTheUserToTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        // The home screen's popup queue opens this request when the game configs demand an update.
        activity.mNavigation.moveDialog(DialogNavigatorImpl().getForceUpdateDialog())
        idleUntil { activity.supportFragmentManager.fragments.any { it is ForceUpdateDialog && it.view != null } }

        activity.supportFragmentManager.fragments.first { it is ForceUpdateDialog }
            .requireView().findViewById<View>(R.id.button).performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
