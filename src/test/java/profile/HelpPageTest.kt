package profile

import android.webkit.WebView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class HelpPageTest {
    @Test
    fun supportOpensTheHelpCentrePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        activity.mNavigation.moveSupport()
        idleUntil { activity.contentFragment is HelpPageFragment }

        val page = activity.contentFragment.requireView().findViewById<WebView>(R.id.webView)
        // Robolectric's WebView is never measured, so its size is not checked.
        assertTrue(page.isShown)
        assertEquals("https://support.example/hc/en/app/?p=android", shadowOf(page).lastLoadedUrl)
        // The top bar's back button (its placeholder read "Bar"; now "Back") takes the player back from the page.
        OfflineStart.tap(activity.findViewById(R.id.back_button))
        idleUntil { activity.contentFragment !is HelpPageFragment }
    }
}
