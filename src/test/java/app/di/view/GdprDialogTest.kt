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
        // The consent reads its texts above Agree, on the popup's card.
        idleUntil { agree.width > 0 }
        val text = dialog.requireView().findViewById<android.widget.TextView>(R.id.body_text2)
        assertTrue(text.isShown && text.text.isNotEmpty() && text.bottom <= agree.top && (agree.parent as View).background != null)
        tap(agree)
        idleUntil { activity.supportFragmentManager.fragments.none { it is GdprDialog } }
    }
}
