package app.emailsubscription2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NewsletterSubscriptionTest {
    @Test
    fun aWrongAddressIsMarkedAndTheFormStaysOpen() {
        // Frames come only as the test moves the clock: a running Choreographer moves it a frame
        // on with each frame the screens ask for, so a run of the looper could pass the error's 3 s.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only a bonus mission to register an email opens this form, and the missions come from the server's config: the navigator shows it.
        // Shown once before: the second invitation offers the deny button beside confirm.
        GameSettings.getInstance().setEmailSubscriptionPopupLastShown(1L)
        activity.navigation.showEmailSubscription(null)
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<EmailSubscriptionDialogFragment>().singleOrNull()
        idleUntil { popup()?.view?.findViewById<View>(R.id.deny_btn)?.let { it.isShown && it.width > 0 } == true }

        val popup = popup()!!
        val form = popup.requireView()
        // The form's page lies behind its texts: the drawn window shows the page, not the home under the dialog.
        val window = form.rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val page = BitmapFactory.decodeResource(activity.resources, R.drawable.popup_bg).let { it.getPixel(it.width / 2, it.height / 2) }
        val pageBox = OfflineStart.box(form.findViewById(R.id.popup_bg))
        assertEquals(page, drawn.getPixel(pageBox.left + 16, pageBox.bottom - 16))
        // The field and both buttons lie on the page, none over another.
        val boxes = listOf(R.id.input_email, R.id.confirm_btn, R.id.deny_btn).map { OfflineStart.box(form.findViewById(it)) }
        assertTrue(boxes.all { !it.isEmpty && pageBox.contains(it) })
        assertFalse(boxes.indices.any { i -> boxes.indices.any { j -> i < j && Rect.intersects(boxes[i], boxes[j]) } })
        // Each button says what it does (the confirm button had no word).
        assertTrue(listOf(R.id.confirm_btn, R.id.deny_btn).all { form.findViewById<TextView>(it).text.isNotBlank() })
        form.findViewById<EditText>(R.id.input_email).setText("player-at-mail")
        // The error popup closes itself after 3 s and takes the stroke with it: the tap runs the
        // clock 100 ms only (the Choreographer is paused), and the stroke is read at once.
        tap(form.findViewById(R.id.confirm_btn), ms = 100)

        val stroke = form.findViewById<ImageView>(R.id.input_email_error_stroke)
        assertEquals(View.VISIBLE, stroke.visibility)
        assertNotNull(stroke.drawable)
        assertTrue(popup.isAdded)
    }
}
