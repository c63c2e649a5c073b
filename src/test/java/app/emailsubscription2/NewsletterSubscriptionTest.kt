package app.emailsubscription2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.allFragments
import android.content.Context
import okhttp3.mockwebserver.MockResponse
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class NewsletterSubscriptionTest {
    @Test
    fun aWrongAddressIsMarkedAndARightOneIsSubscribed() {
        // The server's missions config, stored as the program keeps it, offers a bonus mission to register an email.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("missions_config", """{"Super":{"keys_to_complete":[10,20,30],"prizes":[[{"type":"FewCoins","value":50}],[{"type":"Magnets","value":2}],[{"type":"CoinsBag","value":300}]]},
                "keys":{"daily":2,"n2":3,"n3":5},"duration":{"daily":1,"n2":7,"n3":7},
                "prize_weights":{"first":{"daily":{"type":"FewCoins","value":50},"n2":{"type":"Magnets","value":2},"n3":{"type":"CoinsBag","value":300}}},
                "assemble_weights":{"fill_percentages":[{"weight":1,"fillPercentage":50}]},
                "first_missions":[{"difficulty":2,"mission":"CompleteNPuzzles","values":[3]},{"difficulty":3,"mission":"AssembleNPuzzlePieces","values":[500]}],
                "bonus_missions":[{"mission":"RegisterEmail","priority":1,"duration":7,"keys":2,"prize":{"type":"FewCoins","value":100}}]}""").commit()
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/mailing/subscribe/"] = { MockResponse().setBody("""{"status":"ok"}""") }
        // Frames come only as the test moves the clock: a running Choreographer moves it a frame
        // on with each frame the screens ask for, so a run of the looper could pass the error's 3 s.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()
        // Shown once before: the second invitation offers the deny button beside confirm.
        GameSettings.getInstance().setEmailSubscriptionPopupLastShown(1L)
        // The goals tab opens the missions.
        idleUntil { GameSettings.getInstance().isMissionsActivated }
        tap(activity.contentFragment!!.requireView().findViewById(R.id.navigation_item_goals))
        fun signUp() = activity.supportFragmentManager.allFragments().firstNotNullOfOrNull { f -> f.view?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, "Sign up", View.FIND_VIEWS_WITH_TEXT) } }?.firstOrNull { it.id == R.id.play_btn } }
        idleUntil { signUp()?.let { it.isShown && it.width > 0 } == true }
        // The player scrolls the mission cards to the bonus mission's (the last) and taps its Sign up.
        signUp()!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        idleUntil { OfflineStart.box(activity.window.decorView).contains(OfflineStart.box(signUp()!!)) }
        tap(signUp()!!)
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
        // A right address is subscribed: the sent screen reads top down its title, subtitle, the address and what to do, over its OK.
        form.findViewById<EditText>(R.id.input_email).setText("player@mail.example")
        tap(form.findViewById(R.id.confirm_btn))
        fun sent() = popup.childFragmentManager.fragments.filterIsInstance<EmailSubscriptionSuccessDialog>().singleOrNull()?.view
        idleUntil { sent()?.findViewById<View>(R.id.email_sent_btn_ok)?.let { it.isShown && it.width > 0 } == true }
        val lines = listOf(R.id.email_sent_title, R.id.email_sent_subtitle, R.id.email_sent_address, R.id.email_sent_check, R.id.email_sent_btn_ok)
            .map { sent()!!.findViewById<TextView>(it) }
        assertTrue(lines.zipWithNext().all { (a, b) -> OfflineStart.box(a).bottom <= OfflineStart.box(b).top } && lines.all { it.isShown && it.text.isNotBlank() })
        assertEquals(listOf("Email sent", "We have sent an email to", "player@mail.example", "Open it and tap the link inside to confirm your address.", "OK"),
            lines.map { it.text.toString() })
    }
}
