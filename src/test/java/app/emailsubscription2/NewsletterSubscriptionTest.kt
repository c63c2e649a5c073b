package app.emailsubscription2

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.tap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NewsletterSubscriptionTest {
    @Test
    fun aWrongAddressIsMarkedAndTheFormStaysOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showEmailSubscription(null)
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<EmailSubscriptionDialogFragment>().single()
        val form = popup.requireView()
        form.findViewById<EditText>(R.id.input_email).setText("player-at-mail")
        // The error popup closes itself after 3 s and takes the stroke with it: the tap runs the
        // clock 100 ms only, and the stroke is read at once.
        tap(form.findViewById(R.id.confirm_btn))

        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.input_email_error_stroke).visibility)
        assertTrue(popup.isAdded)
    }
}
