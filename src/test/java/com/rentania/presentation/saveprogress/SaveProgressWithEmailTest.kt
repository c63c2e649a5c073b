package com.rentania.presentation.saveprogress

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.di4.MainComponent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import com.rentania.presentation.emailsent.EmailSentDialog
import com.rentania.presentation.registeremail.RegisterEmailDialog
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class, ShadowAdvertisingIdClient::class],
    instrumentedPackages = ["app.api.provider", "com.google.android.gms.ads.identifier"])
class SaveProgressWithEmailTest {
    @Test
    fun signedOutUserGetsEverySaveWayAndTheEmailFormSendsTheAddress() {
        LocalServer.answerLogin()
        val activity = OfflineStart.activity(offline = false)
        // The device is logged in at the server before the player registers an address: the server then answers the registration.
        idleUntil { (RuntimeEnvironment.getApplication() as MainComponent).evritoApi.loginServer.token != null }
        LocalServer.answers["/app/"] = {
            MockResponse().setBody("""{"status":"ok","salt":"0","returns":[{"status":"ok","command":"registration","return":{"confirmation":"sent"}}]}""")
        }
        // The welcome screen's save-progress button, shown to a player signed in nowhere.
        idleUntil { (activity.contentFragment as? WelcomeFragment)?.view?.findViewById<View>(R.id.btn_save_progress)?.let { it.isShown && it.width > 0 } == true }
        tap(activity.contentFragment!!.requireView().findViewById(R.id.btn_save_progress))
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<SaveProgressDialog>().singleOrNull()
        idleUntil { popup()?.view != null && popup()!!.vb.emailButton.let { it.isShown && it.width > 0 } }

        val popup = popup()!!
        assertTrue(popup.vb.googleButton.isShown)
        assertTrue(popup.vb.facebookButton.isShown)
        assertTrue(popup.vb.saveProgressTitle.bottom <= popup.vb.coinCard.top && popup.vb.coinCard.bottom <= popup.vb.emailButton.top)
        tap(popup.vb.emailButton)
        fun form() = activity.supportFragmentManager.fragments.filterIsInstance<RegisterEmailDialog>().singleOrNull()?.view
        idleUntil { form()?.findViewById<View>(R.id.register_email_btn_ok)?.let { it.isShown && it.width > 0 } == true }

        val form = form()!!
        val input = form.findViewById<EditText>(R.id.register_email_edittext)
        val ok = form.findViewById<TextView>(R.id.register_email_btn_ok)
        // The form's title and OK read their words; the field lies above OK, on the form's card.
        assertTrue(form.findViewById<TextView>(R.id.register_title).text.toString() == "Register your email" && ok.text.toString() == "OK")
        assertTrue(input.bottom <= ok.top && (ok.parent as View).background != null)
        input.setText("not-an-address")
        assertFalse(ok.isEnabled)
        val error = form.findViewById<TextView>(R.id.error_text)
        assertTrue(error.isShown && error.text.isNotEmpty())
        input.setText("player@mail.example")
        assertTrue(ok.isEnabled)
        // The player ticks the privacy box (its box at the start: the text holds the policy's links) and taps OK.
        val privacy = form.findViewById<CompoundButton>(R.id.register_email_privacy_policy)
        tap(privacy, dx = privacy.compoundPaddingLeft / 2f)
        tap(ok)
        fun sent() = activity.supportFragmentManager.fragments.filterIsInstance<EmailSentDialog>().singleOrNull()?.view
        idleUntil { sent()?.findViewById<TextView>(R.id.email_sent_address)?.text?.toString() == "player@mail.example" }

        val request = generateSequence { LocalServer.server.takeRequest(0, TimeUnit.SECONDS) }
            .map { URLDecoder.decode(it.body.readUtf8(), "UTF-8") }.single { "\"registration\"" in it }
        assertTrue("\"email\":\"player@mail.example\"" in request)
        // The sent screen reads top down: title, subtitle, the address, what to do, then its OK.
        val lines = listOf(R.id.email_sent_title, R.id.email_sent_subtitle, R.id.email_sent_address, R.id.email_sent_check, R.id.email_sent_btn_ok)
            .map { sent()!!.findViewById<TextView>(it) }
        assertTrue(lines.zipWithNext().all { (a, b) -> a.bottom <= b.top } && lines.all { it.isShown && it.text.isNotBlank() })
        assertEquals(listOf("Email sent", "We have sent an email to", "player@mail.example", "Open it and tap the link inside to confirm your address.", "OK"),
            lines.map { it.text.toString() })
    }
}

/** Play services' advertising id, which a device has and Robolectric lacks. */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false)
    }
}
