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

@RunWith(RobolectricTestRunner::class)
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
        form.findViewById<View>(R.id.confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.input_email_error_stroke).visibility)
        assertTrue(popup.isAdded)
    }
}
