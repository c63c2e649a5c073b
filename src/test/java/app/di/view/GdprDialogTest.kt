package app.di.view

import android.view.View
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GdprDialogTest {
    @Test
    fun consentDialogStaysUntilTheUserAgrees() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.mNavigation.moveGDPR()
        idleUntil { activity.supportFragmentManager.fragments.any { it is GdprDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is GdprDialog } as GdprDialog

        // Back cannot close it.
        assertTrue(!dialog.isCancelable)
        val agree = dialog.requireView().findViewById<View>(R.id.agree_button)
        tap(agree)
        idleUntil { activity.supportFragmentManager.fragments.none { it is GdprDialog } }
    }
}
