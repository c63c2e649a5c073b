package com.rentania.presentation.saveprogress

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import com.rentania.presentation.registeremail.RegisterEmailDialog
import org.junit.Assert.assertFalse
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
class SaveProgressWithEmailTest {
    @Test
    fun signedOutUserGetsEverySaveWayAndTheEmailFormChecksTheAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
    }
}
